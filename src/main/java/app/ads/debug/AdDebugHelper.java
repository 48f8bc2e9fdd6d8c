/*
 * Bundles three unrelated roles behind one class: a debug-logging switch that starts an
 * asynchronous enablement update, a component factory that builds a reference cleaner served by a
 * background daemon thread, and a value parser that hands float parsing to a shared parser.
 * applyDebugLogSetting first asks isEnableDebuggingLogSetting whether the feature flag and the
 * device's developer settings are both on. Only then does it read the shared DebugLogState flag
 * under DebugLogState.lock before deciding whether to start an update. getUninterruptibly and
 * addIfNotEmpty are standalone static utilities.
 */
package app.ads.debug;

import components.ComponentContainer;
import components.ComponentFactory;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import client.AdDebugLogUpdater;

import cleanup.CleanupAction;
import cleanup.CleanupReference;
import cleanup.ReferenceCleaner;

import adsutil.AdFlags;
import adsutil.AdLog;
import adsutil.AsyncResult;
import adsutil.DebugLogState;
import adsutil.Flag;
import adsutil.IndexedRunnable;

import futures.FutureTracker;

import com.airbnb.lottie.parser.FloatParser;
import parsing.ValueParser;

import java.io.IOException;
import com.airbnb.lottie.parser.moshi.JsonReader;

public final class AdDebugHelper implements ComponentFactory, ValueParser {
    /**
     * Two separate instances exist so the class can be registered once as a component factory and
     * once as a parser. Neither holds state of its own.
     */
    public static final AdDebugHelper FACTORY = new AdDebugHelper();
    public static final AdDebugHelper PARSER = new AdDebugHelper();

    /**
     * Uses the same monitor object as DebugLogState.lock, so the read below is ordered with any
     * code that writes DebugLogState.enabled under that lock.
     */
    private static final Object lock = DebugLogState.lock;

    /**
     * Applies the globally-configured debugging log setting.
     *
     * <p>When the feature flag is on, developer settings are enabled and debug logging is not
     * enabled yet, an update of the logging state is started.
     */
    public static void applyDebugLogSetting(Context context) {
        if (!AdDebugHelper.isEnableDebuggingLogSetting(context)) {
            return;
        }
        boolean isSetToEnable;
        synchronized (lock) {
            // Make a copy of the debug setting to ensure it won't be changed while we inspect it.
            isSetToEnable = DebugLogState.enabled;
        }
        // Work is started only when logging is currently off. The returned AsyncResult is handed
        // to FutureTracker under a fixed label instead of being awaited, so this method does not
        // block.
        if (!isSetToEnable) {
            AdDebugLogUpdater updater = new AdDebugLogUpdater(context);
            AsyncResult result =
                    updater.updateEnablement();
            AdLog.info("Updating ad debug logging enablement.");
            FutureTracker.track(result, "AdDebugLogUpdater.updateEnablement");
        }
    }

    /**
     * Returns whether the device is in debug mode and the global setting is enabled.
     *
     * @param context the host app context
     */
    private static boolean isEnableDebuggingLogSetting(Context context) {
        // The feature flag is checked first, so the settings provider is not queried at all when
        // the flag is off.
        if (!((Boolean) AdFlags.debugLogging.get())) {
            return false;
        }
        int devSettings;
        try {
            // The default of 0 means a device that lacks this setting counts as having developer
            // settings off.
            devSettings =
                    Settings.Global.getInt(
                            context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        } catch (Exception e) {
            // Any failure while reading the setting, not just a missing value, is logged and
            // treated as disabled.
            AdLog.warn("Fail to determine debug setting.", e);
            return false;
        }
        return devSettings != 0;
    }

    @Override
    public Object create(ComponentContainer container) {
        ReferenceCleaner cleaner = new ReferenceCleaner();
        CleanupAction action = CleanupAction.INSTANCE;
        // The cleanup reference is built over the cleaner's own queue and reference set and is
        // then added to that set. The background runnable below receives that same queue and set.
        CleanupReference reference = new CleanupReference(cleaner, cleaner.queue, cleaner.references, action);
        cleaner.references.add(reference);
        ReferenceQueue queue = cleaner.queue;
        Set references = cleaner.references;
        IndexedRunnable runnable = new IndexedRunnable(queue, references, 7);
        Thread thread = new Thread(runnable, "MlKitCleaner");
        // The thread is a daemon, so this cleaner thread does not keep the process from exiting.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }

    /**
     * Waits for the future's result, retrying on interruption and restoring the
     * interrupted state afterwards.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        // Records whether any wait was interrupted, so the interrupt flag can be restored once
        // after waiting ends. Example: two interruptions followed by a result return that result
        // with the thread's interrupt flag set.
        int interrupted = 0;
        while (true) {
            Object result;
            try {
                result = future.get();
            } catch (InterruptedException e) {
                interrupted = 1;
                continue;
            } catch (Throwable e) {
                // Failures from get, such as ExecutionException, still restore a swallowed
                // interrupt before they propagate.
                if (interrupted != 0) {
                    Thread.currentThread().interrupt();
                }
                throw e;
            }
            if (interrupted != 0) {
                Thread.currentThread().interrupt();
            }
            return result;
        }
    }

    public static void addIfNotEmpty(List list, Flag flag) {
        String value = (String) flag.get();
        // TextUtils.isEmpty is true for both null and an empty string, so neither is added to the
        // list.
        if (!TextUtils.isEmpty(value)) {
            list.add(value);
        }
    }

    @Override
    public Object parse(JsonReader input, float scale) throws IOException {
        // The scale is passed through unchanged to the shared FloatParser instance.
        return FloatParser.INSTANCE.parse(input, scale);
    }
}
