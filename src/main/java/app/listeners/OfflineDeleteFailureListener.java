/*
 * Handles a failed model deletion by showing the exception's message in a toast through the owning
 * task's activity and hiding the row's progress bar.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;

import android.view.View;
import android.widget.Toast;

import app.history.ui.OfflineAdapter;

public final class OfflineDeleteFailureListener implements OnFailureListener {
    public final DeleteModelTask task;
    public final OfflineAdapter.OfflineViewHolder holder;

    public OfflineDeleteFailureListener(DeleteModelTask task, OfflineAdapter.OfflineViewHolder holder) {
        this.task = task;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception e) {
        Toast.makeText(task.activity.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        // Only the progress bar is changed here, because DeleteModelTask has already shown the
        // download button.
        holder.progressBar.setVisibility(View.GONE);
    }
}
