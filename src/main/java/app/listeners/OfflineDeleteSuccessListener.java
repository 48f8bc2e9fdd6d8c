/*
 * After a model is deleted, removes its key from the shared SplashActivity.itemList, the list a
 * successful download adds keys to, and confirms with a toast through the task's activity.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;

public final class OfflineDeleteSuccessListener implements OnSuccessListener<Object> {
    public final DeleteModelTask task;
    public final String key;

    public OfflineDeleteSuccessListener(DeleteModelTask task, String key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public final void onSuccess(Object o) {
        // The row's buttons are left alone, because DeleteModelTask already put the row in its
        // download state.
        SplashActivity.itemList.remove(key);
        Toast.makeText(task.activity, "Model deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
