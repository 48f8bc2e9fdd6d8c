/*
 * Runs one of two jobs, picked by type. Type 0 builds the offline language list's adapter and
 * layout, scrolls toward the requested language and posts a toast when that language is missing
 * from the list. Any other type gives the stored installation entry a new fid if it has none,
 * then, after both locks are let go, notifies listeners and queues a registration task.
 */
package app.listeners;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.OfflineTranslationsActivity;

import app.history.ui.OfflineAdapter;

import app.model.Language;

import java.util.ArrayList;
import java.util.Objects;

import installations.CrossProcessLock;
import installations.FirebaseApp;
import installations.InstallationEntry;
import installations.InstallationEntryValue;
import installations.Installations;
import installations.PersistedInstallation;
import installations.RegistrationTask;

/**
 * One Runnable class with two jobs, chosen by type. Type 0 expects an OfflineTranslationsActivity
 * as target, and every other type expects an Installations.
 */
final public class TaskRunnable implements Runnable {

    public final Object target;
    public final int type;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                OfflineTranslationsActivity offlineTranslationsActivity = (OfflineTranslationsActivity) this.target;
                ArrayList<Language> arrayList = OfflineTranslationsActivity.languages;
                // Toast.makeText and the RecyclerView calls need the main thread, so this branch
                // has to run there; the adapter built here is stored on the activity and attached
                // at the end.
                OfflineAdapter offlineAdapter = new OfflineAdapter(offlineTranslationsActivity.getApplicationContext(), OfflineTranslationsActivity.languages, offlineTranslationsActivity, offlineTranslationsActivity.languageName);
                offlineTranslationsActivity.adapter = offlineAdapter;
                offlineTranslationsActivity.getApplicationContext();
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(offlineTranslationsActivity, RecyclerView.VERTICAL, false);
                offlineTranslationsActivity.recyclerView.setLayoutManager(linearLayoutManager);
                boolean found = false;
                // A nonzero position shows a "Download <name> Model" toast and scrolls to three
                // rows before it, e.g. position 10 scrolls to 7.
                if (offlineTranslationsActivity.getLanguagePosition() != 0) {
                    Toast.makeText(offlineTranslationsActivity, new StringBuilder("Download ").append(offlineTranslationsActivity.languageName).append(" Model").toString(), Toast.LENGTH_SHORT).show();
                    offlineTranslationsActivity.recyclerView.scrollToPosition(offlineTranslationsActivity.getLanguagePosition() - 3);
                }
                // The scan does not stop at a match; found is taken from the activity's
                // languageFound flag, which this loop only ever sets to true, so a flag already
                // true before the run also counts as found.
                int i = 0;
                while (true) {
                    if (i >= OfflineTranslationsActivity.languages.size()) {
                        found = offlineTranslationsActivity.languageFound;
                        break;
                    }
                    // A missing name ends the search as not found
                    if (offlineTranslationsActivity.languageName == null || OfflineTranslationsActivity.languages.get(i).name == null) {
                        break;
                    }
                    if (offlineTranslationsActivity.languageName.equals(OfflineTranslationsActivity.languages.get(i).name)) {
                        offlineTranslationsActivity.languageFound = true;
                    }
                    i++;
                }
                // With an empty languages list the loop exits at once, so the toast then depends
                // only on the flag's earlier value.
                if (!found) {
                    offlineTranslationsActivity.runOnUiThread(new UnsupportedOfflineToast(offlineTranslationsActivity));
                }
                offlineTranslationsActivity.recyclerView.setAdapter(offlineTranslationsActivity.adapter);
                return;
            default:
                Installations installations = (Installations) this.target;
                Object lockObject = Installations.lock;
                // A null target passes the cast but fails here, before the monitor is taken.
                Objects.requireNonNull(installations);
                InstallationEntry entry;
                // Reading and rewriting the entry happen under the class-wide monitor Installations.lock, so
                // two runs cannot interleave here.
                synchronized (Installations.lock) {
                    FirebaseApp firebaseApp = installations.app;
                    firebaseApp.checkNotDeleted();
                    // The finally allows acquire to return null; in that case the read and write
                    // are guarded only by Installations.lock.
                    CrossProcessLock lock = CrossProcessLock.acquire(firebaseApp.context);
                    try {
                        entry = installations.store.read();
                        // Any entry not reporting isNotGenerated is passed on unchanged, with no
                        // write.
                        if (entry.isNotGenerated()) {
                            String fid = installations.generateFid(entry);
                            PersistedInstallation store = installations.store;
                            InstallationEntryValue current = (InstallationEntryValue) entry;
                            InstallationEntryValue.Builder builder = new InstallationEntryValue.Builder(current);
                            builder.fid = fid;
                            // Status 3 is the code registrationStatusName names UNREGISTERED; 2
                            // would be NOT_GENERATED.
                            builder.status = 3;
                            // A fresh entry is built from the current one. Only fid and status
                            // change, and it is stored before the monitor is let go.
                            entry = builder.build();
                            store.write(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                // Listener calls happen outside both locks, so they don't run while holding
                // Installations.lock.
                installations.notifyListeners(entry);
                // run returns without waiting for the registration task.
                installations.executor.execute(new RegistrationTask(installations));
                return;
        }
    }
}
