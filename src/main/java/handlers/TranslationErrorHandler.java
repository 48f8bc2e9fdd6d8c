package handlers;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure listener of the offline image-text translation: the error is ignored.
 */
public final class TranslationErrorHandler implements OnFailureListener {
    public static final TranslationErrorHandler INSTANCE = new TranslationErrorHandler();

    @Override
    public void onFailure(Exception e) {
    }
}
