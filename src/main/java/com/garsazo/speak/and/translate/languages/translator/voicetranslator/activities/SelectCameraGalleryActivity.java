/*
 * Lets the user pick the camera or the gallery as the image source for ImageToTextActivity, with a
 * native ad and an interstitial shown along the way. onCreate loads the native ad into
 * nativeAdSplash, wires the back icon to a BackClickListener, and gives each card a listener that
 * builds an AdsActivity with a DismissListener and calls showInterstitial. Only onDismiss sets
 * AppState.imageSourceType and starts ImageToTextActivity with the matching "Value" extra. This
 * screen is not finished when ImageToTextActivity opens, so it stays on the back stack and Back
 * returns to it.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import ads.AdsActivity;
import ads.DismissListener;

import common.BackClickListener;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import common.AppState;

public class SelectCameraGalleryActivity extends AppCompatActivity {
    public CardView gallery;
    public static final int DEFAULT_MODE = 0;
    /**
     * Each onDismiss assigns this, so it holds the most recently launched intent, or null until a
     * card's interstitial has been dismissed.
     */
    public Intent intent=null;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gallery_camera);
        LinearLayout nativeAd=findViewById(R.id.nativeAdSplash);
        // The native ad is requested for this activity and the nativeAdSplash container before the
        // card listeners are set.
        AdsActivity.loadNativeAd(this,nativeAd);
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener(this,1));

        gallery = findViewById(R.id.gallery);
        CardView camera = findViewById(R.id.camera);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only in onDismiss, so ImageToTextActivity starts after the
                // interstitial's dismiss callback. AppState.imageSourceType and the "Value" extra
                // carry the same string, "camera" here.
                new AdsActivity(SelectCameraGalleryActivity.this, new DismissListener() {
                    @Override
                    public void onDismiss() {
                        Log.d("TAG", "onClick: Present camera listener");
                        AppState.imageSourceType="camera";
                        intent = new Intent(SelectCameraGalleryActivity.this, ImageToTextActivity.class);
                        intent.putExtra("Value","camera");
                        startActivity(intent);

                    }
                }).showInterstitial(SelectCameraGalleryActivity.this);

            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               new AdsActivity(SelectCameraGalleryActivity.this, new DismissListener() {
                   @Override
                   public void onDismiss() {
                       Log.d("", "onClick: present gallery clicklistener ");
                       // Same flow as the camera card, with "gallery" in both
                       // AppState.imageSourceType and the "Value" extra.
                       AppState.imageSourceType = "gallery";
                       intent = new Intent(SelectCameraGalleryActivity.this, ImageToTextActivity.class);
                       intent.putExtra("Value", "gallery"); startActivity(intent);   }
               }).showInterstitial(SelectCameraGalleryActivity.this);
            }
        });
    }


    @Override
    public final void onResume() {
        super.onResume();
    }

}
