/* Stand-in for Android-Image-Cropper's CropImageOptions (the cropper is not served here): how CropImageActivity crops. */
package com.theartofdev.edmodo.cropper;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.guidelines = CropImageView.Guidelines.values()[in.readInt()];
            options.initialCropWindowRectangle = in.readParcelable(Rect.class.getClassLoader());
            return options;
        }

        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    /** The crop rectangle in image pixels; null crops nothing away. */
    public Rect initialCropWindowRectangle;

    /**
     * Checks only this rectangle; the library's validate also checks zoom, aspect ratio and size
     * settings.
     */
    public void validate() {
        if (initialCropWindowRectangle != null && initialCropWindowRectangle.isEmpty()) {
            throw new IllegalArgumentException("Cannot set an empty initial crop window rectangle");
        }
    }

    /**
     * Only these two settings travel in the parcel.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeParcelable(initialCropWindowRectangle, flags);
    }

    public int describeContents() {
        return 0;
    }
}
