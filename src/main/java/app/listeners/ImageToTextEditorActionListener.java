package app.listeners;

import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.ImageToTextActivity;

public final class ImageToTextEditorActionListener implements TextView.OnEditorActionListener {
    public final ImageToTextActivity activity;

    public ImageToTextEditorActionListener(ImageToTextActivity activity) {
        this.activity = activity;
    }

    /**
     * Every editor action is logged before it is checked.
     */
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        ImageToTextActivity imageToTextActivity = activity;
        Log.d("check Action", "onEditorAction: " + (event != null ? event.getAction() : actionId));
        // Only ACTION_DOWN hides the keyboard, using sourceEditText's window token, and consumes
        // the action. Other actions, such as the matching ACTION_UP, return false, as do the soft
        // keyboard's done or next keys, which come without a key event.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((InputMethodManager) imageToTextActivity.getSystemService("input_method")).hideSoftInputFromWindow(imageToTextActivity.sourceEditText.getWindowToken(), 0);
            return true;
        }
        return false;
    }
}
