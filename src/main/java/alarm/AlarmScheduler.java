/*
 * Schedules and cancels exact wake-up alarms that deliver WorkManager's delay-met intent for a
 * work spec. scheduleAlarm reuses the system id already stored for the work spec, cancelling and
 * re-setting its alarm. When there is none, it takes a fresh id from a counter kept in the
 * preference table and records the new mapping. cancelAlarm and setAlarm build matching
 * PendingIntents with that id as the request code, so the id is what links a set alarm to its
 * cancellation.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import androidx.work.impl.utils.IdGenerator;

import androidx.work.Logger;

import androidx.work.impl.model.Preference;
import androidx.work.impl.model.SystemIdInfoDao;
import androidx.work.impl.model.SystemIdInfo;

import androidx.work.impl.WorkManagerImpl;

public final class AlarmScheduler {
    public static final String TAG = Logger.tagWithPrefix("Alarms");
    public static void scheduleAlarm(Context context, WorkManagerImpl workManager, String workSpecId, long triggerAtMillis) {
        WorkDatabase workDatabase = workManager.getWorkDatabase();
        SystemIdInfoDao systemIdDao = workDatabase.systemIdInfoDao();
        // Looks up the row for generation 0, the only generation this class writes.
        SystemIdInfo systemIdEntry = systemIdDao.getSystemIdInfo(workSpecId, 0);
        // A known id is kept, and its old alarm is cancelled before the new trigger time is set.
        if (systemIdEntry != null) {
            cancelAlarm(context, workSpecId, systemIdEntry.systemId);
            setAlarm(context, workSpecId, systemIdEntry.systemId, triggerAtMillis);
            return;
        }
        int systemId;
        // Take the stored id for this alarm and persist the following one
        synchronized (IdGenerator.class) {
            workDatabase.beginTransaction();
            try {
                Long storedId = workDatabase.preferenceDao().getLongValue("next_alarm_manager_id");
                // A missing preference starts the counter at 0.
                systemId = storedId != null ? storedId.intValue() : 0;
                int nextId = 0;
                // The counter wraps around: a stored 5 gives id 5 and saves 6, while a stored
                // 2147483647 gives that id and saves 0.
                if (systemId != Integer.MAX_VALUE) {
                    nextId = systemId + 1;
                }
                // The read and the write share one transaction inside the lock, so callers that
                // take the same lock never read the same counter value.
                workDatabase.preferenceDao().insertPreference(new Preference("next_alarm_manager_id", (long) nextId));
                workDatabase.setTransactionSuccessful();
            } finally {
                workDatabase.endTransaction();
            }
        }
        // Recording the mapping lets later calls for this work spec reuse the id instead of taking
        // a new one.
        systemIdDao.insertSystemIdInfo(new SystemIdInfo(workSpecId, systemId, 0));
        setAlarm(context, workSpecId, systemId, triggerAtMillis);
    }
    public static void cancelAlarm(Context context, String workSpecId, int systemId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The request code and intent are built the same way as in its counterpart
        // setAlarm, so both refer to the same pending intent. The flags depend on the SDK level.
        PendingIntent service = PendingIntent.getService(context, systemId, androidx.work.impl.background.systemalarm.DelayMetIntent.create(context, workSpecId), Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE : PendingIntent.FLAG_NO_CREATE);
        if (service != null && alarmManager != null) {
            Logger.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)", workSpecId, Integer.valueOf(systemId)));
            alarmManager.cancel(service);
        }
    }
    public static void setAlarm(Context context, String workSpecId, int systemId, long triggerAtMillis) {
        PendingIntent service;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = androidx.work.impl.background.systemalarm.DelayMetIntent.create(context, workSpecId);
        if (Build.VERSION.SDK_INT >= 23) {
            // FLAG_UPDATE_CURRENT makes a PendingIntent with this request code take the new
            // intent's extras; FLAG_IMMUTABLE is added only from API 23, where it exists.
            service = PendingIntent.getService(context, systemId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            service = PendingIntent.getService(context, systemId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        if (alarmManager != null) {
            // RTC_WAKEUP takes triggerAtMillis as wall-clock time and wakes the device; without an
            // AlarmManager, nothing is scheduled and no error is raised.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, service);
        }
    }
}
