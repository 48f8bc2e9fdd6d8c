/*
 * Robolectric tests drive the image-to-text screen from start to finish. The picker screen
 * launches it with a "camera" or "gallery" extra. The test then feeds PNG bytes through the shadow
 * content resolver, plays the cropper with crop(), and checks the text written into the source
 * field. Translation is checked in two ways: against a local TranslateServer, and offline against
 * a downloaded ML Kit model. waitFor polls until background results land. Other tests cover the
 * language dialog, copy, share and speak, release of players and the speech engine, recreation,
 * closing of bitmap streams, and the storage request on older SDKs.
 */
package com.garsazo.speak.and.translate.languages.translator.voicetranslator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;
import com.garsazo.speak.and.translate.languages.translator.voicetranslator.SplashActivity;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import common.AppState;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import translateservice.TranslateServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageToTextTest {
    /**
     * Robolectric shadows this application's content resolver and system services, so streams
     * registered here and clipboard contents are what the activity under test sees.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void cardsOpenTheImageScreenWithTheChosenSource() {
        // setup() runs create, start and resume, so the cards are attached and clickable.
        SelectCameraGalleryActivity select = Robolectric.buildActivity(SelectCameraGalleryActivity.class).setup().get();
        for (int card : new int[]{R.id.camera, R.id.gallery}) {
            select.findViewById(card).performClick();
            // Idling the main looper lets any work posted by the click finish before the started
            // intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent from the queue, so each loop pass reads
            // only the intent its own click started.
            Intent started = shadowOf(select).getNextStartedActivity();
            String source = card == R.id.camera ? "camera" : "gallery";
            assertEquals(ImageToTextActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(source, started.getStringExtra("Value"));
            // The choice must also land in the static AppState field, not only in the extra.
            assertEquals(source, AppState.imageSourceType);
        }
        select.findViewById(R.id.ivBack).performClick();
        assertTrue(select.isFinishing());
    }

    @Test
    public void cameraPhotoIsCroppedAndItsTextRead() {
        ImageToTextActivity screen = open("camera");
        // without the camera permission the screen asks for it and opens nothing
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Before the grant, exactly one activity is started for result, with request code 11; the
        // null check that follows proves no capture intent was queued behind it.
        assertEquals(11, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // Granting on the application shadow makes later permission checks pass for this screen.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.cameraButton.performClick(); // the first tap shows the result bar
        screen.cameraButton.performClick();
        IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The capture intent names the Uri the camera should write to; registering a stream for
        // that Uri gives the screen the photo bytes it reads back.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] png = image("Hello world");
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png));
        // The result intent is null, as with a real capture that wrote to EXTRA_OUTPUT, so the
        // screen has to read the Uri it chose itself.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop(screen);
        // The expected value keeps the three trailing newlines exactly as the screen writes the
        // recognized line.
        assertEquals("Hello world\n\n\n", screen.sourceEditText.getText().toString());
    }

    @Test
    public void galleryImageWithoutTextAsksForEnglishText() {
        // The permission is granted before opening, so the first started-for-result intent is the
        // gallery pick and not a permission flow.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA);
        ImageToTextActivity screen = open("gallery");
        IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Any content Uri works here as long as a stream is registered for it and the result
        // carries it through setData.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // With no lines, image() returns a plain white PNG, so recognition finds no text.
        byte[] png = image();
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png));
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        crop(screen);
        assertEquals("Please Scan English Text", ShadowToast.getTextOfLatestToast());
        assertEquals("", screen.sourceEditText.getText().toString());
    }

    @Test
    public void translatesOnline() throws Exception {
        // The hardcoded 18734 has to be the port the screen sends its requests to; otherwise
        // waitFor runs out and fails.
        TranslateServer.start(18734);
        ImageToTextActivity screen = open("gallery");
        screen.sourceEditText.setText("Hello world\n\n\n");
        screen.processButton.performClick();
        // Translation finishes on another thread, so a single idle is not enough and the test
        // polls.
        waitFor(() -> screen.resultText.getText().length() > 0);
        assertEquals("Salut Monde", screen.resultText.getText().toString().trim());
        assertEquals(View.VISIBLE, screen.resultBar.getVisibility());
    }

    @Test
    public void translatesOfflineWithTheModelElseOffersTheDownload() {
        // With no active network info, the screen treats the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ImageToTextActivity screen = open("gallery");
        screen.sourceEditText.setText("Hello world");
        screen.processButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no model downloaded, the screen shows an alert titled "Language not available"
        // instead of translating.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Language not available", shadowOf(prompt).getTitle());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts OfflineTranslationsActivity with the target code, the pending
        // text, and IsDocuments as the string "false".
        Intent models = shadowOf(screen).getNextStartedActivity();
        assertEquals(OfflineTranslationsActivity.class.getName(), models.getComponent().getClassName());
        assertEquals("fr", models.getStringExtra("code"));
        assertEquals("Hello world", models.getStringExtra("textInside"));
        assertEquals("false", models.getStringExtra("IsDocuments"));

        // The French model is downloaded through ML Kit and awaited, and "fr" is added to
        // SplashActivity.itemList, before the second tap.
        RemoteModelManager.getInstance().download(new TranslateRemoteModel.Builder("fr").build(), new DownloadConditions.Builder().build());
        waitFor(() -> RemoteModelManager.isDownloaded("fr"));
        SplashActivity.itemList.add("fr");
        screen.processButton.performClick();
        waitFor(() -> screen.resultText.getText().length() > 0);
        assertEquals("Salut Monde", screen.resultText.getText().toString().trim());
    }

    @Test
    public void pickedTargetLanguageIsStoredAndShown() {
        ImageToTextActivity screen = open("gallery");
        // Each pass waits until a dialog newer than the previous latest one is showing. Two passes
        // exercise reopening the picker.
        for (int opening = 0; opening < 2; opening++) { // the list is not doubled by a second opening
            Dialog before = ShadowDialog.getLatestDialog();
            screen.targetLanguageButton.performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != before);
        }
        assertEquals(8, screen.languageAdapter.getItemCount()); // as in offline_languages.json
        ((EditText) screen.dialog.findViewById(R.id.search_lang)).setText("Spani");
        // Typing "Spani" filters the 8 entries down to the single Spanish row.
        assertEquals(1, screen.languageAdapter.getItemCount());
        RecyclerView list = screen.recyclerView;
        // RecyclerView only creates view holders after measure and layout; the 1000x1000 box holds
        // the one row, so position 0 has a holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(screen.dialog.isShowing());
        assertEquals("Spanish", screen.targetLanguageText.getText().toString());
        // The pick is saved under to_lang_code in the SPEAKANDTRANSLATEAMA preferences.
        assertEquals("es", app.getSharedPreferences("SPEAKANDTRANSLATEAMA", 0).getString("to_lang_code", null));
    }

    @Test
    public void resultIsCopiedSharedAndSpoken() {
        ImageToTextActivity screen = open("gallery");
        // The result text is set directly, so these actions are tested without running a
        // translation.
        screen.resultText.setText("Bonjour monde");
        screen.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Bonjour monde", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        screen.shareButton.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The share intent is wrapped in a chooser, which carries it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Bonjour monde", share.getStringExtra(Intent.EXTRA_TEXT));
        // Registering French availability lets the shadow engine accept the language; onInit is
        // then invoked by hand so the speak path runs.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "fr"));
        screen.speakButton.performClick();
        ShadowTextToSpeech tts = shadowOf(screen.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Bonjour monde", tts.getLastSpokenText());
    }

    @Test
    public void speakTapsAndLeavingReleaseThePlayersAndTheEngine() {
        ActivityController<ImageToTextActivity> controller = Robolectric.buildActivity(ImageToTextActivity.class,
                new Intent(app, ImageToTextActivity.class).putExtra("Value", "gallery")).setup();
        ImageToTextActivity screen = controller.get();
        screen.resultText.setText("Bonjour monde");
        screen.speakButton.performClick();
        // The first tap creates a media player; after the engine reports SUCCESS, that player must
        // already be in the END state.
        MediaPlayer first = screen.mediaPlayer;
        shadowOf(screen.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer second = screen.mediaPlayer;
        // A second tap must release the player that was current before it.
        screen.speakButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        // The engine reference is kept before destroy, so its shutdown can be checked afterwards.
        TextToSpeech engine = screen.textToSpeech;
        controller.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(screen.mediaPlayer).getState());
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void recreatedScreenKeepsItsSourceAndLanguages() {
        ActivityController<ImageToTextActivity> controller = Robolectric.buildActivity(ImageToTextActivity.class,
                new Intent(app, ImageToTextActivity.class).putExtra("Value", "gallery")).setup();
        // recreate() destroys the activity and builds a new instance; the checks read that new
        // instance and the static language list, which must still hold 8 entries.
        controller.recreate();
        assertEquals("gallery", controller.get().imageSource);
        assertEquals(8, ImageToTextActivity.languages.size()); // as in offline_languages.json
    }

    @Test
    public void doneKeyOfTheSoftKeyboardIsTaken() {
        // DONE with no key event must not throw; with no assertion, the test passes when the call
        // returns.
        open("gallery").sourceEditText.onEditorAction(EditorInfo.IME_ACTION_DONE); // no key event
    }

    @Test
    public void croppedImageIsDecodedAndItsStreamsClosed() throws Exception {
        Uri cropped = Uri.parse("content://media/external/images/media/9");
        byte[] png = image("Hi");
        int[] closed = {0};
        // The anonymous stream subclass counts close() calls; decodeSampledBitmap must close both
        // streams it opens for the Uri, giving 2.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(cropped, () -> new ByteArrayInputStream(png) {
            @Override
            public void close() {
                closed[0]++;
            }
        });
        assertNotNull(open("gallery").decodeSampledBitmap(app, cropped));
        assertEquals(2, closed[0]);
    }

    @Test
    public void belowAndroid13TheCameraButtonAsksForStorage() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is patched through reflection to 32; the finally block restores it so later
        // tests in the same JVM see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            ImageToTextActivity screen = open("gallery");
            screen.cameraButton.performClick();
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            assertTrue(Arrays.asList(asked).contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /**
     * open() builds the screen with the given "Value" extra and runs it to resumed.
     */
    private ImageToTextActivity open(String source) {
        return Robolectric.buildActivity(ImageToTextActivity.class,
                new Intent(app, ImageToTextActivity.class).putExtra("Value", source)).setup().get();
    }

    /** Plays the cropper: its screen gets the request, its Crop button answers the image screen. */
    private void crop(ImageToTextActivity screen) {
        IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // 203 is the request code the screen uses to start the cropper; the request intent is then
        // replayed into a real CropImageActivity.
        assertEquals(203, request.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // The first child of the content view is the cropper's layout; its second child is the
        // Crop button clicked below.
        ViewGroup layout = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) layout.getChildAt(1)).performClick();
        assertTrue(cropper.isFinishing());
        // The cropper's own result code and intent are handed back to the screen, as the framework
        // would deliver them.
        shadowOf(screen).receiveResult(request.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** A white picture with the lines printed on it, as PNG bytes. */
    private static byte[] image(String... lines) {
        // On a 900x300 canvas with 64-pixel text, the baselines fall at y = 120, 260, 400 and so
        // on; only the first two lines fit inside the 300-pixel height.
        Bitmap bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], 40, 120 + 140 * i, paint);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static void waitFor(BooleanSupplier condition) {
        // The loop polls up to 1200 times at 50 ms each, about 60 seconds in all. Each pass idles
        // the main looper so callbacks posted from background threads run. The final assert fails
        // the test if the condition never held.
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
