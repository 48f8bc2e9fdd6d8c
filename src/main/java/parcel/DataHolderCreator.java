package parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import i5.c_2;

/**
 * Rebuilds a DataHolder from tagged fields in any order. Unknown tags are skipped, so extra fields
 * do not stop the read.
 */
public final class DataHolderCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = c_2.s(parcel);
        int i = 0;
        String[] columns = null;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits of the header int as the field id.
            switch ((char) readInt) {
                case 1:
                    columns = c_2.g(parcel, readInt);
                    break;
                case 2:
                    windows = c_2.i(parcel, readInt, CursorWindow.CREATOR);
                    break;
                case 3:
                    statusCode = c_2.o(parcel, readInt);
                    break;
                case 4:
                    bundle = c_2.a(parcel, readInt);
                    break;
                case 1000:
                    versionCode = c_2.o(parcel, readInt);
                    break;
                default:
                    c_2.r(parcel, readInt);
                    break;
            }
        }
        c_2.k(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        // Maps each column name to its index. Built after construction, so it follows the
        // parcelled column order.
        dataHolder.s = new Bundle();
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.r;
            if (columnIndex >= columnNames.length) {
                break;
            }
            dataHolder.s.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        // One entry per cursor window, filled in window order with the running row count.
        dataHolder.w = new int[dataHolder.t.length];
        int rowCount = 0;
        while (true) {
            CursorWindow[] holderWindows = dataHolder.t;
            if (i >= holderWindows.length) {
                return dataHolder;
            }
            dataHolder.w[i] = rowCount;
            rowCount += holderWindows[i].getNumRows() - (rowCount - holderWindows[i].getStartPosition());
            i++;
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DataHolder[size];
    }
}
