package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import app.history.ui.OfflineAdapter;

import app.model.Language;

import java.util.ArrayList;
import java.util.Objects;

import y5.b0_2;

/**
 * One Runnable class with two jobs, chosen by type. Type 0 expects an OfflineTranslationsActivity
 * as target, and every other type expects an x8.c_2.
 */
final public class TaskRunnable implements Runnable {

    public final Object target;
    public final int type;

    public TaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OfflineTranslationsActivity offlineTranslationsActivity = (OfflineTranslationsActivity) this.target;
                ArrayList<Language> arrayList = OfflineTranslationsActivity.languages;
                OfflineAdapter offlineAdapter = new OfflineAdapter(offlineTranslationsActivity.getApplicationContext(), OfflineTranslationsActivity.languages, offlineTranslationsActivity, offlineTranslationsActivity.languageName);
                offlineTranslationsActivity.adapter = offlineAdapter;
                offlineTranslationsActivity.getApplicationContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(offlineTranslationsActivity, RecyclerView.VERTICAL, false);
                offlineTranslationsActivity.recyclerView.setLayoutManager(linearLayoutManager);
                boolean found = false;
                // Only when getLanguagePosition() is nonzero. The list then scrolls to that
                // position less 3; for example, 10 gives 7.
                if (offlineTranslationsActivity.getLanguagePosition() != 0) {
                    Toast.makeText(offlineTranslationsActivity, new StringBuilder("Download ").append(offlineTranslationsActivity.languageName).append(" Model").toString(), Toast.LENGTH_SHORT).show();
                    offlineTranslationsActivity.recyclerView.scrollToPosition(offlineTranslationsActivity.getLanguagePosition() - 3);
                }
                int i = 0;
                while (true) {
                    // found takes languageFound only when the loop reaches the end. That field may
                    // still be true from an earlier run.
                    if (i >= OfflineTranslationsActivity.languages.size()) {
                        found = offlineTranslationsActivity.languageFound;
                        break;
                    }
                    // A missing name ends the search as not found
                    if (offlineTranslationsActivity.languageName == null || OfflineTranslationsActivity.languages.get(i).name == null) {
                        break;
                    }
                    // A match does not stop the loop; the rest of the list is still checked for
                    // null names.
                    if (offlineTranslationsActivity.languageName.equals(OfflineTranslationsActivity.languages.get(i).name)) {
                        offlineTranslationsActivity.languageFound = true;
                    }
                    i++;
                }
                // The toast is posted to the UI thread, since this may run elsewhere.
                if (!found) {
                    offlineTranslationsActivity.runOnUiThread(new UnsupportedOfflineToast(offlineTranslationsActivity));
                }
                // The adapter is attached last, after the layout manager and any scroll request.
                offlineTranslationsActivity.recyclerView.setAdapter(offlineTranslationsActivity.adapter);
                return;
            default:
                x8.c_2 installations = (x8.c_2) this.target;
                Object lockObject = x8.c_2.m;
                Objects.requireNonNull(installations);
                z8.d_2 entry;
                // Reading and rewriting the entry happen under the class-wide monitor x8.c_2.m, so
                // two runs cannot interleave here.
                synchronized (x8.c_2.m) {
                    v7.e_2 firebaseApp = installations.a;
                    firebaseApp.a();
                    b0_2 lock = b0_2.a(firebaseApp.a);
                    // The finally block releases the lock even if reading or storing throws. A
                    // null lock is skipped.
                    try {
                        entry = installations.c.c();
                        if (entry.i()) {
                            String fid = installations.g(entry);
                            z8.c_2 store = installations.c;
                            z8.a_2 current = (z8.a_2) entry;
                            z8.a_2.a_3 builder = new z8.a_2.a_3(current);
                            builder.a = fid;
                            builder.b = 3;
                            // A fresh entry is built from the current one. Only fields a and b
                            // change, and it is stored before the monitor is let go.
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.b();
                        }
                    }
                }
                // These two calls run after the monitor is released, so they do not block other
                // runs.
                installations.j(entry);
                installations.i.execute(new x8.a_2(installations));
                return;
        }
    }
}
