/*
 * Click listener that shares the app's store link as plain text.
 */
package common;

import android.content.Intent;
import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;

/**
 * Shares the app's store link.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running package name.
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the system picker with this title on every share instead of reusing
        // a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "Share via !!!"));
    }
}
