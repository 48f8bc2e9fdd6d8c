/*
 * Runs Robolectric checks on several helpers. They cover OfflineSignalHelper's long-to-int
 * conversions, timestamp reading from a transport stream packet, stack trace trimming and
 * key-parameter parsing, and also its storage of signals and request statistics in SQLite. Other
 * checks cover the installed store version check, the registration ConfigFactory builds for the
 * translate model manager, and how AppMetadata takes its fields from initialization values. Each
 * test builds its own inputs, and only the Robolectric application is shared.
 */
package analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;


import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.audio.ParsableByteArray;
import app.audio.ProtoParameters;
import app.audio.OfflineSignalProto;
import app.audio.ChaCha20Poly1305Variant;
import app.audio.ChaCha20Poly1305Parameters;
import app.audio.TemplateMessage;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * The value readTimestamp returns when it finds no timestamp; it equals Long.MIN_VALUE + 1.
     */
    private static final long UNSET = -9223372036854775807L;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void castsLongsToInts() {
        assertEquals(Integer.MAX_VALUE, OfflineSignalHelper.toIntExact(2147483647L));
        try {
            // toIntExact rejects a value one above Integer.MAX_VALUE with an
            // IllegalArgumentException whose message carries the value.
            OfflineSignalHelper.toIntExact(2147483648L);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Out of range: 2147483648", e.getMessage());
        }
        // clampToInt saturates instead of throwing: 3000000000 becomes Integer.MAX_VALUE,
        // -3000000000 becomes Integer.MIN_VALUE, and -5 passes through unchanged.
        assertEquals(Integer.MAX_VALUE, OfflineSignalHelper.clampToInt(3000000000L));
        assertEquals(Integer.MIN_VALUE, OfflineSignalHelper.clampToInt(-3000000000L));
        assertEquals(-5, OfflineSignalHelper.clampToInt(-5L));
    }

    @Test
    public void readsPcrOfTransportStreamPacket() {
        // Two bytes before the packet; pid 0x100, adaptation field with the PCR flag, PCR base 1 and extension bit 1.
        byte[] data = {9, 9, 0x47, 0x01, 0x00, 0x20, 7, 0x10, 0, 0, 0, 1, (byte) 0x80, 0};
        // Arguments are the buffer, the packet's offset and the wanted pid; the packet sits at
        // offset 2 after the two filler bytes.
        assertEquals(3L, OfflineSignalHelper.readTimestamp(new ParsableByteArray(data), 2, 0x100));
        // A packet whose pid differs from the one asked for yields UNSET.
        assertEquals(UNSET, OfflineSignalHelper.readTimestamp(new ParsableByteArray(data), 2, 0x101));
        // Clearing the adaptation-field flags byte removes the PCR flag, so the same packet no
        // longer has a timestamp.
        data[7] = 0;
        assertEquals(UNSET, OfflineSignalHelper.readTimestamp(new ParsableByteArray(data), 2, 0x100));
        // Starting at offset 10, which is not where the packet begins, also yields UNSET.
        assertEquals(UNSET, OfflineSignalHelper.readTimestamp(new ParsableByteArray(data), 10, 0x100));
    }

    /**
     * Twelve repeats of the pair a, b and then c make 25 frames; the trimmed trace keeps the first
     * 20 (ten pairs) followed by c, 21 frames in all.
     */
    @Test
    public void trimsRepeatedStackFrames() {
        StackTraceElement a = new StackTraceElement("A", "a", "A.java", 1);
        StackTraceElement b = new StackTraceElement("B", "b", "B.java", 2);
        StackTraceElement c = new StackTraceElement("C", "c", "C.java", 3);
        List<StackTraceElement> frames = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            frames.addAll(Arrays.asList(a, b));
        }
        frames.add(c);
        StackTraceElement[] trimmed = OfflineSignalHelper.INSTANCE.getTrimmedStackTrace(frames.toArray(new StackTraceElement[0]));
        List<StackTraceElement> expected = new ArrayList<>(frames.subList(0, 20));
        expected.add(c);
        assertEquals(expected, Arrays.asList(trimmed));
        StackTraceElement[] short_ = {a, b, a, b, c};
        // A five-frame trace is too short to trim and comes back as the very same array.
        assertSame(short_, OfflineSignalHelper.INSTANCE.getTrimmedStackTrace(short_));
    }

    /**
     * An output prefix of 4 parses to the NO_PREFIX variant. Prefix 0 and an invalid key value
     * each raise GeneralSecurityException, while an unsupported type URL raises
     * IllegalArgumentException.
     */
    @Test
    public void parsesChaCha20Poly1305Parameters() throws Exception {
        TemplateMessage template = new TemplateMessage();
        template.typeUrl = "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key";
        template.value = new byte[0];
        template.outputPrefix = 4;
        assertEquals(ChaCha20Poly1305Variant.NO_PREFIX, ((ChaCha20Poly1305Parameters) OfflineSignalHelper.INSTANCE.parseParameters(new ProtoParameters(template))).variant);
        template.outputPrefix = 0;
        parseFails(template, GeneralSecurityException.class);
        template.outputPrefix = 2;
        template.value = new byte[]{0x0A, 0x05, 0x01};
        parseFails(template, GeneralSecurityException.class);
        template.value = new byte[0];
        template.typeUrl = "type.googleapis.com/google.crypto.tink.AesEaxKey";
        parseFails(template, IllegalArgumentException.class);
    }

    /**
     * Compares exact exception classes, so a subclass of the expected one fails. fail() throws an
     * AssertionError, which is not an Exception, so a parse that succeeds is not swallowed by the
     * catch.
     */
    private static void parseFails(TemplateMessage template, Class<?> error) {
        try {
            OfflineSignalHelper.INSTANCE.parseParameters(new ProtoParameters(template));
            fail();
        } catch (Exception e) {
            assertEquals(error, e.getClass());
        }
    }

    @Test
    public void keepsSignalsAndStatisticsInSqlite() {
        // A null path gives an in-memory database that holds only the two tables created below.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_signal_contents (timestamp INTEGER, serialized_proto_data BLOB)");
        db.execSQL("CREATE TABLE offline_signal_statistics (statistic_name TEXT, value INTEGER)");
        OfflineSignalHelper.saveOfflineSignal(db, 5, new byte[]{0x08, 0x01});
        OfflineSignalHelper.saveOfflineSignal(db, 5, new byte[]{0x08, 0x02});
        OfflineSignalHelper.saveOfflineSignal(db, 6, new byte[]{(byte) 0x80});
        // Of the three saved rows only one comes back: the later row saved under timestamp 5. The
        // row holding the single 0x80 byte is not returned.
        ArrayList signals = OfflineSignalHelper.loadOfflineSignals(db);
        assertEquals(1, signals.size());
        assertArrayEquals(new byte[]{0x08, 0x02}, ((OfflineSignalProto) signals.get(0)).data);

        // Each statistic row has to exist before incrementStatistic and getStatisticValue can
        // change or read it.
        for (String name : new String[]{"completed_requests", "failed_requests", "total_requests", "last_successful_request_time"}) {
            OfflineSignalHelper.insertStatistic(db, name);
        }
        // After the flag pairs (true, false), (false, true) and (true, true), indexes 0 and 1 read
        // 1 and index 3 reads 2. Resetting completed_requests then zeroes index 3, which shows
        // that index reads that row.
        OfflineSignalHelper.incrementStatistic(db, true, false);
        OfflineSignalHelper.incrementStatistic(db, false, true);
        OfflineSignalHelper.incrementStatistic(db, true, true);
        assertEquals(1, OfflineSignalHelper.getStatisticValue(db, 0));
        assertEquals(1, OfflineSignalHelper.getStatisticValue(db, 1));
        assertEquals(2, OfflineSignalHelper.getStatisticValue(db, 3));
        OfflineSignalHelper.resetStatistic(db, "completed_requests");
        assertEquals(0, OfflineSignalHelper.getStatisticValue(db, 3));
        // Writes the time straight into the table to show getLastSuccessfulRequestTime reads the
        // full long value back; index 2 is still 0 afterwards.
        db.execSQL("UPDATE offline_signal_statistics SET value = ? WHERE statistic_name = ?",
                new Object[]{1700000000000L, "last_successful_request_time"});
        assertEquals(1700000000000L, OfflineSignalHelper.getLastSuccessfulRequestTime(db));
        assertEquals(0, OfflineSignalHelper.getStatisticValue(db, 2));
    }

    /**
     * The check is false with no store package installed and with version code 80837299, and true
     * with 80837300, so the package is looked up again on each call.
     */
    @Test
    public void checksInstalledPlayStoreVersion() {
        PlayStoreVersionChecker checker = new PlayStoreVersionChecker(new MeasurementServices(new Measurement(app)));
        assertFalse(checker.isPlayStoreCompatible());
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837299;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertFalse(checker.isPlayStoreCompatible());
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertTrue(checker.isPlayStoreCompatible());
    }

    @Test
    public void registersTranslateModelManager() {
        // FIRST builds a registration from the component runtime that pairs the
        // TranslateRemoteModel class with the RemoteModelManager taken from the runtime's map.
        RemoteModelManager manager = RemoteModelManager.getInstance();
        RemoteModelManager.RemoteModelManagerRegistration registration = (RemoteModelManager.RemoteModelManagerRegistration)
                ConfigFactory.FIRST.create(new components.ComponentRuntime(Collections.singletonMap(RemoteModelManager.class, manager)));
        assertSame(TranslateRemoteModel.class, registration.modelClass);
        assertSame(manager, registration.manager);
    }

    @Test
    public void takesAppMetadataFromInitValues() {
        // The metadata copies package name, app id, version, instance id and first-open time from
        // the params, and the timestamp from the third argument. With no extras,
        // dataCollectionEnabled is false and dataCollectionDefault is null.
        InitializationParams params = new InitializationParams();
        params.packageName = "pkg";
        params.gmpAppId = "1:23:android:45";
        params.appVersion = "2.0";
        params.firstOpenTime = 99L;
        params.firebaseInstanceId = "fid";
        AppMetadata metadata = new AppMetadata(app, params, 7L);
        assertSame(app, metadata.context);
        assertEquals(Arrays.asList("pkg", "1:23:android:45", "2.0", "fid", 99L, false, 7L, null),
                Arrays.asList(metadata.packageName, metadata.gmpAppId, metadata.appVersion, metadata.firebaseInstanceId,
                        metadata.firstOpenTime, metadata.dataCollectionEnabled, metadata.creationTimestamp,
                        metadata.dataCollectionDefault));
        // An empty extras bundle is enough to turn dataCollectionDefault on.
        params.extras = new Bundle();
        assertTrue(new AppMetadata(app, params, 7L).dataCollectionDefault);
        // With null params and a null timestamp, data collection counts as enabled.
        assertTrue(new AppMetadata(app, null, null).dataCollectionEnabled);
    }
}
