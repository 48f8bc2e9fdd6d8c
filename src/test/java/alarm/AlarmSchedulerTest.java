/*
 * Checks on Robolectric's shadow alarm manager how AlarmScheduler picks alarm ids, sets exact
 * alarms and cancels them. setUp builds a work database and WorkManagerImpl whose executors run
 * tasks inline, so every scheduling call has finished before its assertions. It then stores two
 * work specs. The alarm helper finds a scheduled alarm by its pending intent's request code, which
 * is the id the scheduler gave it.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private WorkDatabase database;
    private WorkManagerImpl workManager;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Runnable::run makes the database do its work on the calling thread.
        database = WorkDatabase.create(context, Runnable::run, true);
        workManager = new WorkManagerImpl(context, new Configuration.Builder().build(), new WorkManagerTaskExecutor(Runnable::run), database);
        for (String id : new String[]{"spec-a", "spec-b"}) {
            database.workSpecDao().insertWorkSpec(new WorkSpec(id, "Worker"));
        }
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Returns the single alarm whose request code matches, or null if none does.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int requestCode) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getRequestCode() == requestCode) {
                // A second match fails at once, so no request code may map to two alarms.
                assertNull("one alarm per id", found);
                found = alarm;
            }
        }
        return found;
    }

    @Test
    public void eachWorkSpecKeepsOneExactAlarmUnderItsStableIdUntilCancelled() {
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-a", 1000L);
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-b", 2000L);
        // Scheduling spec-a again must reuse its id 0 and move its alarm to 5000 rather than take
        // id 2, which leaves two alarms in all.
        AlarmScheduler.scheduleAlarm(context, workManager, "spec-a", 5000L);

        assertEquals(2, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarm(0);
        assertEquals(AlarmManager.RTC_WAKEUP, first.getType());
        assertEquals(5000L, first.getTriggerAtMs());
        Intent intent = shadowOf(first.operation).getSavedIntent();
        assertEquals("ACTION_DELAY_MET", intent.getAction());
        assertEquals("spec-a", intent.getStringExtra("KEY_WORKSPEC_ID"));
        // The alarm fires a delay-met intent at SystemAlarmService that names the spec to run.
        assertEquals("androidx.work.impl.background.systemalarm.SystemAlarmService", intent.getComponent().getClassName());
        assertEquals(2000L, alarm(1).getTriggerAtMs());
        // spec-a took id 0 and spec-b took id 1, so the stored next id is 2.
        assertEquals(Long.valueOf(2), database.preferenceDao().getLongValue("next_alarm_manager_id"));

        // Cancelling by spec id and request code 0 removes spec-a's alarm and leaves spec-b's
        // alarm at 2000.
        AlarmScheduler.cancelAlarm(context, "spec-a", 0);
        assertNull(alarm(0));
        assertEquals(2000L, alarm(1).getTriggerAtMs());
    }

    @Test
    public void idsWrapToZeroAfterTheLargestInt() {
        // Seeds the counter with the largest int so the next alarm takes that value.
        database.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) Integer.MAX_VALUE));

        AlarmScheduler.scheduleAlarm(context, workManager, "spec-a", 1000L);

        assertTrue(alarm(Integer.MAX_VALUE) != null);
        // After Integer.MAX_VALUE has been handed out, the stored next id goes back to 0, not to a
        // negative number.
        assertEquals(Long.valueOf(0), database.preferenceDao().getLongValue("next_alarm_manager_id"));
    }
}
