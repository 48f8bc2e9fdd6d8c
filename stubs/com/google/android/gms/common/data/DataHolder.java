/* Stand-in for play-services-base's DataHolder (the served class does not pass the JVM's bytecode verifier): rows in cursor windows. */
package com.google.android.gms.common.data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class DataHolder implements Parcelable {
    public final int versionCode;
    /** Column names. */
    public final String[] columns;
    /** Column name to column index. */
    public Bundle columnIndices;
    /** The rows, in windows. */
    public final CursorWindow[] windows;
    public final int statusCode;
    public final Bundle metadata;
    /** Row offset of each window. */
    public int[] windowRowOffsets;

    public DataHolder(int versionCode, String[] columns, CursorWindow[] windows, int statusCode, Bundle metadata) {
        this.versionCode = versionCode;
        this.columns = columns;
        this.windows = windows;
        this.statusCode = statusCode;
        this.metadata = metadata;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeStringArray(dest, 1, columns, false);
        SafeParcelWriter.writeTypedArray(dest, 2, windows, flags, false);
        SafeParcelWriter.writeInt(dest, 3, statusCode);
        SafeParcelWriter.writeBundle(dest, 4, metadata, false);
        SafeParcelWriter.writeInt(dest, 1000, versionCode);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
