package app.listeners;

import android.widget.Toast;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;

public final class OfflineDeleteSuccessListener implements k6.f_2 {
    public final DeleteModelTask task;
    public final String key;

    public OfflineDeleteSuccessListener(DeleteModelTask task, String key) {
        this.task = task;
        this.key = key;
    }

    @Override
    public final void d(Object o) {
        SplashActivity.itemList.remove(key);
        Toast.makeText(task.activity, "Model deleted successfully", Toast.LENGTH_SHORT).show();
    }
}
