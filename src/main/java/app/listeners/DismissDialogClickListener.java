/*
 * Dialog button handler that does nothing, so pressing the button only lets the dialog close.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty
    }
}
