/* Stand-in for Android-Image-Cropper's CropImageActivity (the cropper is not served here): shows the source image, its Crop button saves the cropped image and returns its Uri. */
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends AppCompatActivity {
    protected CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageOptions options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            setResultAndFinish(null, e);
            return;
        }
        if (bitmap == null) {
            setResultAndFinish(null, new IOException("Cannot decode " + source));
            return;
        }
        mCropImageView = new CropImageView(this);
        mCropImageView.setImageBitmap(bitmap);
        // Fixed at the initial rectangle, or the whole image without one; the library's view lets
        // the user move and resize it.
        mCropImageView.setCropRect(options == null ? null : options.initialCropWindowRectangle);
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(v -> cropImage());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mCropImageView, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(crop, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
    }

    /** Saves the cropped image in the cache folder and returns its Uri. */
    protected void cropImage() {
        try {
            // Always a PNG at quality 100 in the cache folder; the library's options can also set
            // its Uri, format and quality.
            File file = File.createTempFile("cropped", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResultAndFinish(Uri.fromFile(file), null);
        } catch (IOException e) {
            setResultAndFinish(null, e);
        }
    }

    private void setResultAndFinish(Uri uri, Exception error) {
        setResult(error == null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(uri, error)));
        finish();
    }
}
