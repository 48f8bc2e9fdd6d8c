/*
 * Takes a successful task result on the image-to-text screen and shows it in the result area,
 * making the result bar visible first.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

public final class ImageToTextResultListener implements OnSuccessListener<Object> {
    public final ImageToTextActivity activity;

    public ImageToTextResultListener(ImageToTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object o) {
        // The task must yield a String; any other result type fails this cast.
        String result = (String) o;
        activity.resultBar.setVisibility(View.VISIBLE);
        activity.resultText.setText(result);
    }
}
