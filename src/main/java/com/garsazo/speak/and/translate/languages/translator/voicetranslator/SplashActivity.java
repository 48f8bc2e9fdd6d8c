/*
 * Runs the start screen: onCreate inflates activity_splash, checks its required views in order and
 * throws a NullPointerException naming the first missing one, then requests permissions, wires the
 * go card and asks ML Kit which translation models are already downloaded. onResume starts loading
 * an interstitial and schedules AdCheckRunnable after elapsedMillis, and onPause cancels it, so
 * polling runs only while the screen is resumed. The runnable makes the go card visible only once
 * it sees a loaded AppState.interstitialAd. Tapping the card shows that ad and starts MainActivity
 * from the dismiss callback.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator;

import ads.AdsActivity;
import ads.DismissListener;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import binding.SplashBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

import app.listeners.BlobMetadataReader;

import common.AppState;
import common.TaskSuccessListener;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

@SuppressLint({"CustomSplashScreen"})
public class SplashActivity extends AppCompatActivity {
    public SplashBinding splashBinding;
    public static ArrayList itemList = new ArrayList();
    // Serves both as the delay of the first poll after each resume and as a running total raised
    // by 1000 on each poll; nothing here resets it, so later resumes wait longer, e.g. 1500 at
    // first, then 2500 after one poll.
    public int elapsedMillis = 1500;
    // Created while the activity is constructed on the main thread, so posted runs execute there
    // and may touch views.
    public final Handler handler = new Handler();
    // One shared instance lets removeCallbacks cancel exactly the pending poll, whether onResume
    // or the runnable itself posted it.
    public final AdCheckRunnable adCheckRunnable = new AdCheckRunnable();

    // Polls until the wait has passed and an ad is ready, then shows the start button
    private class AdCheckRunnable implements Runnable {
        private AdCheckRunnable() {
        }

        @Override
        public final void run() {
            try {
                SplashActivity splashActivity = SplashActivity.this;
                int elapsed = splashActivity.elapsedMillis;
                // Trace from the initial 1500: the first run sees 1500 <= 2000, stores 2500 and
                // re-posts after 1000 ms; the second run sees 2500 and shows the go card if an ad
                // is loaded, otherwise it stores 3500 and keeps polling every second.
                if (elapsed <= 2000 || AppState.interstitialAd == null) {
                    splashActivity.elapsedMillis = elapsed + 1000;
                    splashActivity.handler.postDelayed(splashActivity.adCheckRunnable, 1000L);
                } else {
                    // Hiding the spinner and revealing the go card ends polling, since this branch
                    // does not re-post.
                    splashActivity.splashBinding.progressBar.setVisibility(View.GONE);
                    splashActivity.splashBinding.goCard.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // An exception ends this run without re-posting, so polling stops until the next
                // onResume.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View viewInflate = layoutInflater.inflate(R.layout.activity_splash, null, false);
        // missingId is set to each view's id just before its lookup, so the throw at the end names
        // the first missing view.
        int missingId = R.id.go;
        CardView cardView = (CardView) ViewBindings.findChildViewById(viewInflate, R.id.go);
        if (cardView != null) {
            missingId = R.id.guideline2;
            if (((Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline2)) != null) {
                missingId = R.id.guideline3;
                if (((Guideline) ViewBindings.findChildViewById(viewInflate, R.id.guideline3)) != null) {
                    missingId = R.id.lottieAnimationView;
                    if (((LottieAnimationView) ViewBindings.findChildViewById(viewInflate, R.id.lottieAnimationView)) != null) {
                        missingId = R.id.progress_bar;
                        SpinKitView spinKitView = (SpinKitView) ViewBindings.findChildViewById(viewInflate, R.id.progress_bar);
                        if (spinKitView != null) {
                            missingId = R.id.textView;
                            if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.textView)) != null) {
                                missingId = R.id.textView2;
                                if (((TextView) ViewBindings.findChildViewById(viewInflate, R.id.textView2)) != null) {
                                    // Only the go card and spinner are kept; the guidelines, the
                                    // animation and the text views are checked for presence only.
                                    this.splashBinding = new SplashBinding((ConstraintLayout) viewInflate, cardView, spinKitView);
                                    // viewInflate is the same object the binding holds as its
                                    // root.
                                    setContentView(viewInflate);
                                    // From API 33 only the camera is requested, with request code
                                    // 13, on every creation whatever the current grant state.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 13);
                                    } else {
                                        // Below API 33 the request is skipped only when all
                                        // three permissions are already granted.
                                        boolean allGranted = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0 && ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0;
                                        if (!allGranted) {
                                            // Request code 12 marks this three-permission request
                                            // in onRequestPermissionsResult.
                                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 12);
                                        }
                                    }
                                    this.splashBinding.goCard.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            // MainActivity is started only from the
                                            // DismissListener given to AdsActivity, so whatever
                                            // triggers onDismiss decides when the main screen
                                            // opens.
                                            new AdsActivity(SplashActivity.this, new DismissListener() {
                                                @Override
                                                public final void onDismiss() {
                                                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                                }
                                            }).showInterstitial(SplashActivity.this);
                                        }
                                    });
                                    // Asks ML Kit for the translation models already on the
                                    // device; the resulting set goes to TaskSuccessListener with
                                    // this activity, and failures go to
                                    // BlobMetadataReader.INSTANCE.
                                    RemoteModelManager.getInstance().getDownloadedModels(TranslateRemoteModel.class)
                                            .addOnSuccessListener(new TaskSuccessListener(this))
                                            .addOnFailureListener(BlobMetadataReader.INSTANCE);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finishAffinity after the default back handling closes every activity of this affinity in
        // the task, not only the splash.
        finishAffinity();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // index is shared by the code-11 and code-13 loops; only one of them can run per call,
        // because the code-11 branch returns.
        int index = 0;
        // Code 12 matches the three-permission request from onCreate; each result is read against
        // its permission name by position, and an empty result array skips the loop.
        if (requestCode == 12 && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                String permission = permissions[i];
                if ("android.permission.CAMERA".equals(permission)) {
                    int granted = grantResults[i];
                } else if ("android.permission.WRITE_EXTERNAL_STORAGE".equals(permission)) {
                    int granted = grantResults[i];
                } else if ("android.permission.READ_EXTERNAL_STORAGE".equals(permission)) {
                    int granted = grantResults[i];
                }
            }
        }
        // Code 11 is not requested in this class; its branch returns whether or not results are
        // present, so the code-13 check is not reached for it.
        if (requestCode == 11) {
            if (grantResults.length > 0) {
                while (index < grantResults.length) {
                    if ("android.permission.CAMERA".equals(permissions[index])) {
                        int granted = grantResults[index];
                    }
                    index++;
                }
                return;
            }
            return;
        }
        // Code 13 matches the camera-only request made from API 33.
        if (requestCode == 13 && grantResults.length > 0) {
            while (index < grantResults.length) {
                if ("android.permission.CAMERA".equals(permissions[index])) {
                    int granted = grantResults[index];
                }
                index++;
            }
        }
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void onResume() {
        super.onResume();
        // An interstitial load starts on every resume, before polling is scheduled.
        AdsActivity.loadInterstitial(this);
        // Removing first means a resume never leaves two polls pending.
        this.handler.removeCallbacks(this.adCheckRunnable);
        // The first poll waits the current elapsedMillis, e.g. 1500 ms on the first resume or 3500
        // ms after two polls.
        this.handler.postDelayed(this.adCheckRunnable, this.elapsedMillis);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling here stops the poll from re-posting itself or touching views while the
        // activity is not resumed.
        this.handler.removeCallbacks(this.adCheckRunnable);
    }
}
