/*
 * Builds the home screen's feature cards and sends each tap through an interstitial ad before the
 * chosen screen opens. onCreateView inflates the layout and gives each card a listener that calls
 * open with a target activity class. open hands a new AdsActivity a callback that starts that
 * screen, then asks it to show the interstitial. The documents card picks its screen by platform
 * version at tap time.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.preference.framents;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.LanguageTranslatorActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SelectCameraGalleryActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.SpeechToTextActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TextToSpeechActivity;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslateDocument11andAbove;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslateDocumentBelow11;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities.TranslatorActivity;

import ads.AdsActivity;

/**
 * The home destination: one card for each feature screen, each opened after the interstitial.
 */
public class HomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // passing true would add it to the container twice.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        view.findViewById(R.id.voice_translator_card).setOnClickListener(v -> open(TranslatorActivity.class));
        view.findViewById(R.id.text_translator_card).setOnClickListener(v -> open(LanguageTranslatorActivity.class));
        view.findViewById(R.id.speech_to_text_card).setOnClickListener(v -> open(SpeechToTextActivity.class));
        view.findViewById(R.id.text_to_speech_card).setOnClickListener(v -> open(TextToSpeechActivity.class));
        view.findViewById(R.id.image_to_text_card).setOnClickListener(v -> open(SelectCameraGalleryActivity.class));
        // The version check runs inside the lambda, so it is evaluated on each tap: API 30
        // (Android 11) or higher opens TranslateDocument11andAbove, and a device on API 29 gets
        // TranslateDocumentBelow11.
        view.findViewById(R.id.documents_card).setOnClickListener(v -> open(Build.VERSION.SDK_INT >= 30
                ? TranslateDocument11andAbove.class : TranslateDocumentBelow11.class));
        return view;
    }

    /** Shows the interstitial, then opens the screen. */
    public final void open(Class<? extends Activity> screen) {
        // requireActivity throws IllegalStateException when the fragment is not attached; the
        // final local lets the callback start the screen from the same activity the ad is shown
        // on.
        final Activity activity = requireActivity();
        // A fresh AdsActivity is built for every tap, each holding its own start callback.
        new AdsActivity(activity, () -> startActivity(new Intent(activity, screen))).showInterstitial(activity);
    }
}
