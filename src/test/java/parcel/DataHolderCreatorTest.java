/*
 * Writes a DataHolder with SafeParcelWriter, rewinds the parcel and reads it back with
 * DataHolderCreator, checking that each field returns, that the reader builds the column index map
 * and that it consumes the whole parcel.
 */
package parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataHolderCreatorTest {
    @Test
    public void dataHolderComesBackFromItsParcel() {
        Bundle metadata = new Bundle();
        metadata.putString("source", "test");
        // No windows: Robolectric cannot put a CursorWindow into a Parcel (its native write crashes).
        CursorWindow[] windows = {};
        Parcel parcel = Parcel.obtain();
        new DataHolder(1, new String[]{"word", "count"}, windows, 7, metadata).writeToParcel(parcel, 0);
        // Reading starts where writing began, so the position must be reset to 0.
        parcel.setDataPosition(0);

        DataHolder read = (DataHolder) new DataHolderCreator().createFromParcel(parcel);

        assertArrayEquals(new String[]{"word", "count"}, read.columns);
        assertEquals(7, read.statusCode);
        assertEquals(1, read.versionCode);
        assertEquals("test", read.metadata.getString("source"));
        // columnIndices is rebuilt on read from the column order: "count" is the second column, so
        // its index is 1.
        assertEquals(1, read.columnIndices.getInt("count"));
        assertEquals(0, read.windowRowOffsets.length);
        // The reader stops exactly at the end of the written data.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
