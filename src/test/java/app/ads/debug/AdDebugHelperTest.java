/*
 * Runs Robolectric checks on AdDebugHelper. Debug logging follows the developer-settings flag, and
 * getUninterruptibly keeps waiting on a future despite an interrupt, then raises the interrupt
 * status again. addIfNotEmpty skips flags whose value is empty or null, and PARSER reads a number,
 * bare or inside a one-element JSON array, times the given scale. DebugLogState.enabled is static,
 * so the first test sets it to false before it starts.
 */
package app.ads.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.provider.Settings;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import adsutil.DebugLogState;
import adsutil.Flag;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDebugHelperTest {

    @Test
    public void enablesDebugLoggingOnlyWithDeveloperSettings() {
        Application app = RuntimeEnvironment.getApplication();
        DebugLogState.enabled = false;
        AdDebugHelper.applyDebugLogSetting(app);
        assertFalse(DebugLogState.enabled);
        // Turning on the global developer-settings value is what lets the next call enable
        // logging.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        AdDebugHelper.applyDebugLogSetting(app);
        assertTrue(DebugLogState.enabled);
    }

    @Test
    public void waitsThroughInterruptions() throws Exception {
        FutureTask<Object> task = new FutureTask<>(() -> "done");
        // The worker sleeps 100 ms before completing the task, so the result is likely to arrive
        // while the main thread is already waiting.
        new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            task.run();
        }).start();
        // The main thread is interrupted before the wait; getUninterruptibly must still return the
        // result and leave the interrupt flag set.
        Thread.currentThread().interrupt();
        assertEquals("done", AdDebugHelper.getUninterruptibly(task));
        // Thread.interrupted both checks and clears the flag, so the interrupt does not leak into
        // later tests.
        assertTrue(Thread.interrupted());
        FutureTask<Object> failing = new FutureTask<>(() -> {
            throw new IllegalStateException("no");
        });
        // The task has already run and failed, so get returns at once with an ExecutionException
        // wrapping the thrown exception.
        failing.run();
        try {
            AdDebugHelper.getUninterruptibly(failing);
            fail();
        } catch (ExecutionException e) {
            assertSame(IllegalStateException.class, e.getCause().getClass());
        }
    }

    @Test
    public void addsFlagValuesAndParsesScaledNumbers() throws Exception {
        List<Object> list = new ArrayList<>();
        AdDebugHelper.addIfNotEmpty(list, new Flag("a"));
        AdDebugHelper.addIfNotEmpty(list, new Flag(""));
        AdDebugHelper.addIfNotEmpty(list, new Flag(null));
        assertEquals(Arrays.asList("a"), list);
        // Both cases multiply by the scale: 2.5 times 2 gives 5, and 3 times 0.5 gives 1.5.
        assertEquals(5f, AdDebugHelper.PARSER.parse(JsonReader.of(new Buffer().writeUtf8("[2.5]")), 2f));
        assertEquals(1.5f, AdDebugHelper.PARSER.parse(JsonReader.of(new Buffer().writeUtf8("3")), 0.5f));
    }
}
