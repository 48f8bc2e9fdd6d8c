/* Stands in for WorkManager's CommandHandler.createDelayMetIntent (package-private in work-runtime): the real intent. */
package androidx.work.impl.background.systemalarm;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.model.WorkGenerationalId;

public final class DelayMetIntent {
    /** The intent that tells SystemAlarmService the delay of the work spec is met. */
    public static Intent create(Context context, String workSpecId) {
        return CommandHandler.createDelayMetIntent(context, new WorkGenerationalId(workSpecId, 0));
    }
}
