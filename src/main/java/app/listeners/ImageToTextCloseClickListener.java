/*
 * Closes the image-to-text screen by finishing its activity when the view this listener is
 * attached to is clicked.
 */
package app.listeners;

import android.view.View;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

public final class ImageToTextCloseClickListener implements View.OnClickListener {
    public final ImageToTextActivity activity;

    public ImageToTextCloseClickListener(ImageToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
