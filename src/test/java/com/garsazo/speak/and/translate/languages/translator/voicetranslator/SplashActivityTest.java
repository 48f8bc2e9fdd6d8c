/*
 * Tests SplashActivity's permission requests and its go button. The first test downloads the
 * Spanish model, waits for the static itemList to list "es", and expects the go card, visible
 * after 3 s of looper time, to open MainActivity; the second pretends to run on API 32 with
 * storage already granted.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import common.AppState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void goCardAppearsOnceTheInterstitialLoadedAndLeadsToMain() throws Exception {
        RemoteModelManager.getInstance().download(new TranslateRemoteModel.Builder("es").build(),
                new DownloadConditions.Builder().build());
        AppState.interstitialAd = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the test's default SDK the splash asks for permissions under request code 13.
        assertEquals(13, shadowOf(splash).getLastRequestedPermission().requestCode);
        View go = splash.findViewById(R.id.go);
        assertEquals(View.GONE, go.getVisibility());

        // Up to 100 polls of 20 ms, each idling the main looper, for the model list to be filled.
        for (int i = 0; i < 100 && !SplashActivity.itemList.contains("es"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(SplashActivity.itemList.contains("es"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void belowAndroid13CameraIsAskedForWhenOnlyStorageIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK 32 is below Android 13; with both storage permissions granted the request goes out
        // under code 12, and the finally block restores SDK_INT so later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(12, shadowOf(splash).getLastRequestedPermission().requestCode);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
