/*
 * Click listener that closes the dialog it was built with; the clicked view is ignored, so several
 * buttons can share one instance.
 */
package common;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
