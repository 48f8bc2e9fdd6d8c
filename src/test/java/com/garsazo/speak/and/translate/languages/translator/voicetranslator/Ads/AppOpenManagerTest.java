/*
 * Checks when the app-open ad is shown on a return to the foreground, reading the manager's
 * decisions from messages logged under its tag. After MainActivity starts, a return before the
 * bottom bar is used logs no "Will show ad.", and a return after a tab tap does.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.Ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.MainActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import common.AppState;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

    /**
     * Messages logged with the "AppOpenManager" tag, in order.
     */
    static List<String> decisions() {
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void appOpenAdIsLoadedThenShownOnReturnToTheForeground() {
        // The flag is static, so it is cleared here and again at the end to keep other tests from
        // seeing a tapped bar.
        AppState.navigationTapped = false;
        // As at a process start: androidx.startup starts the process lifecycle the manager observes.
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        backgroundAndReturn(controller);
        assertFalse(decisions().contains("Will show ad."));

        // Once the bottom bar has been used, the next return shows the loaded ad.
        ((ViewGroup) controller.get().findViewById(R.id.bottomBar)).getChildAt(1).performClick();
        backgroundAndReturn(controller);
        assertTrue(decisions().contains("Will show ad."));
        // Shown and dismissed: the next return finds no ad until the new one has loaded.
        assertEquals(false, AppOpenManager.isShowingAd);
        AppState.navigationTapped = false;
    }

    /**
     * Stops the activity, lets one second of looper time pass, then restarts and resumes it and
     * runs whatever the return posted.
     */
    private static void backgroundAndReturn(ActivityController<MainActivity> controller) {
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
