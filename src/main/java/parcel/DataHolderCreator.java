/*
 * Rebuilds a DataHolder from a parcel in the safe-parcel format. Fields are read by id until the
 * object's end, unknown ids are skipped, and the end position is then checked. After construction,
 * it derives two lookups for the holder: a bundle from column name to column index, and for each
 * cursor window the row number at which it starts.
 */
package parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle metadata = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id; the full header is passed on to
            // each reader.
            switch ((char) header) {
                case 1:
                    columns = SafeParcelReader.createStringArray(parcel, header);
                    break;
                case 2:
                    windows = SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    metadata = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 1000:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, metadata);
        dataHolder.columnIndices = new Bundle();
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.columns;
            if (columnIndex >= columnNames.length) {
                break;
            }
            // If a column name repeats, the later index overwrites the earlier one.
            dataHolder.columnIndices.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        dataHolder.windowRowOffsets = new int[dataHolder.windows.length];
        int rowCount = 0;
        while (true) {
            CursorWindow[] holderWindows = dataHolder.windows;
            if (i >= holderWindows.length) {
                return dataHolder;
            }
            dataHolder.windowRowOffsets[i] = rowCount;
            // This sets rowCount to the window's start position plus its row count, so the next
            // window's offset is where this one ends. For example, windows starting at 0 with 5
            // rows and at 5 with 3 rows get offsets 0 and 5, leaving rowCount at 8.
            rowCount += holderWindows[i].getNumRows() - (rowCount - holderWindows[i].getStartPosition());
            i++;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
