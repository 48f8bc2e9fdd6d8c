/*
 * Dialog button handler whose onClick does nothing at all.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NoOpDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
