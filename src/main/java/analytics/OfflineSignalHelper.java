/*
 * Groups static helpers and small interface implementations. Offline signals are stored as
 * protobuf blobs in offline_signal_contents, keyed by timestamp, and named counters live in
 * offline_signal_statistics. insertStatistic creates counter rows, incrementStatistic and
 * resetStatistic change them, and queryStatistic maps small integer codes to counter names for the
 * readers. Other helpers pick a signal collector by type and flag, run scripts in an AdWebView,
 * wait for a signal response, convert long to int with a check or a clamp, read a timestamp from a
 * packet buffer, and trim repeated stack frames. The shared instances implement flag reads,
 * ChaCha20Poly1305 parameter parsing and AEAD construction, Signature lookup, TreeSet supply and
 * release of a Releasable.
 */
package analytics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garsazo.speak.and.translate.languages.translator.voicetranslator.R;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import app.audio.AdAction;
import app.audio.Releasable;
import app.audio.ParsableByteArray;
import app.audio.ChaCha20Poly1305ProtoSerialization;
import app.audio.ProtoParameters;
import app.audio.SerializedKey;
import app.audio.SimpleAdAction;
import app.audio.SignalCollector;
import app.audio.SignalTypeCollector;
import app.audio.ChaCha20Poly1305Aead;
import app.audio.ObjectConsumer;
import app.audio.StringChecks;
import app.audio.KeyParameters;
import adsutil.Flag;
import app.audio.SignalSwitch;
import app.audio.ChaCha20Poly1305Key;
import app.audio.EngineWrapper;
import app.audio.ParametersParserFunction;
import app.audio.SignalReporter;
import app.audio.AdWebView;
import app.audio.SignalFlags;
import app.audio.NoOpSignalCollector;
import app.audio.SignalClient;
import app.audio.PrimitiveConstructorFunction;
import app.audio.AdLogger;
import app.audio.SignalResponse;
import app.audio.ChaCha20Poly1305KeyFormat;
import app.audio.InvalidProtocolBufferException;
import app.audio.OfflineSignalProto;
import app.audio.ChaCha20Poly1305Variant;
import app.audio.ExtensionRegistry;
import app.audio.Strings;
import app.audio.ChaCha20Poly1305Parameters;

import text.StringBuilders;

public class OfflineSignalHelper implements ValueSupplier, StackTraceTrimmingStrategy, ObjectSupplier, EngineWrapper, ObjectConsumer, NoArgumentCallback, ParametersParserFunction, PrimitiveConstructorFunction {
    public static final OfflineSignalHelper INSTANCE = new OfflineSignalHelper();
    public static final int[] ACTIVITY_NAVIGATOR_ATTRS = {android.R.attr.name, R.attr.action, R.attr.data,
            R.attr.dataPattern, R.attr.targetPackage};
    public static final int[] NAV_HOST_ATTRS = {R.attr.navGraph};
    public static final int[] NAV_INCLUDE_ATTRS = {R.attr.graph};
    public static final OfflineSignalHelper SECOND_INSTANCE = new OfflineSignalHelper();
    public static final AdAction FIRST_ACTION = new AdAction(0);
    public static final OfflineSignalHelper THIRD_INSTANCE = new OfflineSignalHelper();
    public static final OfflineSignalHelper FOURTH_INSTANCE = new OfflineSignalHelper();
    public static final AdAction SECOND_ACTION = new AdAction(2);
    public static final AdAction THIRD_ACTION = new AdAction(2);
    public static final SimpleAdAction FOURTH_ACTION = new SimpleAdAction();
    public static final OfflineSignalHelper FIFTH_INSTANCE = new OfflineSignalHelper();
    public static final OfflineSignalHelper SIXTH_INSTANCE = new OfflineSignalHelper();

    static final String COL_NAME_SERIALIZED_DATA = "serialized_proto_data";
    static final String COL_NAME_STATISTIC_NAME = "statistic_name";
    static final String COL_NAME_STATISTIC_VALUE = "value";
    static final String COL_NAME_TIMESTAMP = "timestamp";
    static final long DEFAULT_STATISTIC_VALUE = 0;
    static final String STATISTIC_COMPLETED_REQUESTS = "completed_requests";
    static final String STATISTIC_FAILED_REQUESTS = "failed_requests";
    static final String STATISTIC_LAST_SUCCESSFUL_REQUEST_TIME = "last_successful_request_time";
    static final String STATISTIC_TOTAL_REQUESTS = "total_requests";

    /**
     * Reads each row's blob from offline_signal_contents. A blob that fails to parse is logged and
     * skipped, so the list can be shorter than the row count, and an empty table gives an empty
     * list.
     */
    public static ArrayList loadOfflineSignals(SQLiteDatabase database) {
        ArrayList signals = new ArrayList<>();
        byte[] data = null;
        Cursor query = database.query("offline_signal_contents", new String[]{COL_NAME_SERIALIZED_DATA}, null, null, null, null, null);
        while (query.moveToNext()) {
            try {
                data = query.getBlob(query.getColumnIndexOrThrow(COL_NAME_SERIALIZED_DATA));
                signals.add(OfflineSignalProto.parseFrom(data));
            } catch (InvalidProtocolBufferException e) {
                AdLogger.error("Unable to deserialize proto from offline signals database:");
                AdLogger.error(e.getMessage());
            }
        }
        query.close();
        return signals;
    }

    public static void saveOfflineSignal(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_NAME_TIMESTAMP, Long.valueOf(timestamp));
        contentValues.put(COL_NAME_SERIALIZED_DATA, data);
        // Works as an upsert keyed by timestamp. Rows with that timestamp get their data replaced,
        // and a new row is inserted only when update reports zero rows changed.
        if (database.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, contentValues);
        }
    }

    public static int getStatisticValue(SQLiteDatabase database, int statistic) {
        // Code 2 is the last successful request time, stored as a long. This method always reports
        // it as 0; getLastSuccessfulRequestTime reads the real value.
        if (statistic == 2) {
            return 0;
        }
        Cursor queryStatistic = queryStatistic(database, statistic);
        int value = 0;
        // With no matching row the value stays 0; with several rows, only the first is read.
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            value = queryStatistic.getInt(queryStatistic.getColumnIndexOrThrow(COL_NAME_STATISTIC_VALUE));
        }
        queryStatistic.close();
        return value;
    }

    /**
     * Creates a counter row with value 0. incrementStatistic only updates rows that already exist,
     * so a counter it changes needs this row first.
     */
    public static void insertStatistic(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_NAME_STATISTIC_NAME, name);
        contentValues.put(COL_NAME_STATISTIC_VALUE, (int) DEFAULT_STATISTIC_VALUE);
        database.insert("offline_signal_statistics", null, contentValues);
    }

    /**
     * Sets the named counter back to 0; a name with no row changes nothing.
     */
    public static void resetStatistic(SQLiteDatabase database, String name) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_NAME_STATISTIC_VALUE, (int) DEFAULT_STATISTIC_VALUE);
        database.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{name});
    }

    public static void incrementStatistic(SQLiteDatabase database, boolean succeeded, boolean completed) {
        // An unfinished request counts only toward total_requests. A finished one counts toward
        // completed_requests and, if it did not succeed, also toward failed_requests. For example,
        // succeeded false and completed true adds 1 to both completed and failed.
        if (!completed) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", STATISTIC_TOTAL_REQUESTS));
            return;
        }
        database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", STATISTIC_COMPLETED_REQUESTS));
        if (!succeeded) {
            database.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", STATISTIC_FAILED_REQUESTS));
        }
    }

    /**
     * Uses code 2 of queryStatistic. It returns 0 when no row exists and reads the column as a
     * long, since the column holds a time.
     */
    public static long getLastSuccessfulRequestTime(SQLiteDatabase database) {
        Cursor queryStatistic = queryStatistic(database, 2);
        long value = DEFAULT_STATISTIC_VALUE;
        if (queryStatistic.getCount() > 0) {
            queryStatistic.moveToNext();
            value = queryStatistic.getLong(queryStatistic.getColumnIndexOrThrow(COL_NAME_STATISTIC_VALUE));
        }
        queryStatistic.close();
        return value;
    }

    /**
     * Maps a code to a counter name: 0 is failed_requests, 1 is total_requests, 2 is
     * last_successful_request_time, and any other value, negatives included, is
     * completed_requests. The caller must close the returned cursor.
     */
    public static Cursor queryStatistic(SQLiteDatabase database, int statistic) {
        String name;
        String[] columns = {COL_NAME_STATISTIC_VALUE};
        String[] selectionArgs = new String[1];
        if (statistic != 0) {
            if (statistic == 1) {
                name = STATISTIC_TOTAL_REQUESTS;
            } else if (statistic == 2) {
                name = STATISTIC_LAST_SUCCESSFUL_REQUEST_TIME;
            } else {
                name = STATISTIC_COMPLETED_REQUESTS;
            }
        } else {
            name = STATISTIC_FAILED_REQUESTS;
        }
        selectionArgs[0] = name;
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", selectionArgs, null, null, null);
    }

    /**
     * The extra setup applies only to a SignalTypeCollector. The NoOpSignalCollector fallback is returned untouched.
     */
    public static SignalCollector createSignalCollectorFor(Context context, int type, int status, AdRequestParcel request) {
        SignalCollector collector = createSignalCollector(context, type);
        // A collector that passed the flag check is started and then given the status. The request
        // id is set only if it passes isNotEmpty. request is dereferenced only on this path.
        if (collector instanceof SignalTypeCollector) {
            collector.start();
            collector.setStatus(status);
            if (StringChecks.isNotEmpty(request.requestId)) {
                collector.setRequestId(request.requestId);
            }
        }
        return collector;
    }

    /**
     * Offsets are type minus 2. Types 4, 5, 8, 9 and 10 use SignalFlags.TYPES_4_5_8_9_10, while types 6 and 11
     * to 15 use SignalFlags.TYPES_6_11_TO_15. Type 7 uses SignalFlags.TYPE_7 and types 22 and 23 use SignalFlags.TYPES_22_23. Every other type, and any type whose
     * flag is off, gets a NoOpSignalCollector.
     */
    public static SignalCollector createSignalCollector(Context context, int type) {
        // With the switch off, every type gets a no-op collector and no flag is read.
        if (SignalSwitch.isOn()) {
            int offset = type - 2;
            Flag flag = null;
            // For example, type 9 gives offset 7, which selects TYPES_4_5_8_9_10. Type 3 gives
            // offset 1, which matches no case and leaves flag null.
            if (offset != 20 && offset != 21) {
                switch (offset) {
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                        flag = SignalFlags.TYPES_4_5_8_9_10;
                        break;
                    case 4:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        flag = SignalFlags.TYPES_6_11_TO_15;
                        break;
                    case 5:
                        flag = SignalFlags.TYPE_7;
                        break;
                }
            } else {
                flag = SignalFlags.TYPES_22_23;
            }
            if (flag != null && ((Boolean) flag.get()).booleanValue()) {
                return new SignalTypeCollector(context, type);
            }
        }
        return new NoOpSignalCollector();
    }

    public static void callJsFunction(AdWebView view, String function, String argument) {
        // Builds a call statement from raw text: function f with argument 1 runs f(1);. The
        // argument must therefore already be valid script, such as a quoted string.
        view.runScript(function + "(" + argument + ");");
    }

    public static void dispatchAfmaEvent(AdWebView view, String event, JSONObject data) {
        // If window.AFMA_ReceiveMessage is undefined, the expression falls back to an empty
        // function, so the script still runs without a reference error. event is placed inside
        // single quotes and data as a JSON literal.
        StringBuilder message = StringBuilders.concat("(window.AFMA_ReceiveMessage || function() {})('", event, "',", data.toString(), ");");
        AdLogger.debug("Dispatching AFMA event: ".concat(message.toString()));
        view.runScript(message.toString());
    }

    /**
     * Waits at most 50 seconds. Both timeout and interruption end in an empty SignalResponse, never null.
     */
    public static SignalResponse fetchAdResponse(Context context, int kind, String name, String value, SignalReporter reporter) {
        SignalClient client = new SignalClient(context, kind, name, value, reporter);
        SignalResponse response;
        try {
            // poll returns null if nothing arrives within 50000 milliseconds.
            response = (SignalResponse) client.responses.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt is reported with code 2009 and the client's start time, then handled
            // like a timeout.
            client.reportEvent(2009, client.startTime, e);
            response = null;
        }
        // Code 3004 is reported on every path: success, timeout or interrupt.
        client.reportEvent(3004, client.startTime, null);
        if (response != null) {
            // Only a received response changes lastResponseKind: status 7 sets 3, and any other
            // status sets 2.
            SignalReporter.lastResponseKind = response.status == 7 ? 3 : 2;
        }
        return response == null ? new SignalResponse() : response;
    }

    public static int toIntExact(long value) {
        int result = (int) value;
        // The cast keeps the low 32 bits, so comparing back detects overflow. For example,
        // 2147483648 casts to -2147483648, differs, and throws IllegalArgumentException.
        if (result == value) {
            return result;
        }
        throw new IllegalArgumentException(Strings.lenientFormat("Out of range: %s", Long.valueOf(value)));
    }

    // Reads the clock reference from the adaptation field of the packet, or -9223372036854775807L if there is none.
    public static long readTimestamp(ParsableByteArray buffer, int position, int pid) {
        buffer.setPosition(position);
        // A reading needs the 4-byte header plus at least one more byte; fewer remaining bytes
        // give the sentinel.
        if (buffer.limit - buffer.position < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.readInt();
        // The packet is rejected when bit 23 of the header is set.
        if ((8388608 & header) != 0) {
            return -9223372036854775807L;
        }
        // Bits 8 to 20 form a 13-bit id that must equal pid.
        if (((header >> 8) & 8191) != pid) {
            return -9223372036854775807L;
        }
        // Each read advances the buffer. Bit 5 of the header must be set and the next byte must be
        // at least 7. At least 7 bytes must then remain, and the following byte must have bit 4
        // set before six bytes are read.
        if ((header & 32) != 0 && buffer.readUnsignedByte() >= 7 && buffer.limit - buffer.position >= 7 && (buffer.readUnsignedByte() & 16) == 16) {
            byte[] bytes = new byte[6];
            buffer.readBytes(bytes, 0, 6);
            // Forms a 33-bit value from the first four bytes and the top bit of the fifth. For
            // example, bytes 0, 0, 0, 1, 128 give 2 plus 1, which is 3.
            return (bytes[0] & 255L) << 25 | (bytes[1] & 255L) << 17 | (bytes[2] & 255L) << 9 | (bytes[3] & 255L) << 1 | ((bytes[4] & 255L) >> 7);
        }
        return -9223372036854775807L;
    }

    /**
     * Saturates instead of throwing: 3000000000 becomes Integer.MAX_VALUE and -3000000000 becomes
     * Integer.MIN_VALUE.
     */
    public static int clampToInt(long value) {
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    @Override
    public Object get() {
        FlagGroup group = FlagGroups.DEFAULT;
        return (int) LongFlag.INSTANCE.get().value();
    }

    @Override
    public KeyParameters parseParameters(SerializedKey serialization) throws GeneralSecurityException {
        ProtoParameters protoSerialization = (ProtoParameters) serialization;
        // A serialization for any other key type is rejected with IllegalArgumentException, not
        // GeneralSecurityException.
        if (!protoSerialization.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
            throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters: "
                    .concat(String.valueOf(protoSerialization.template.getTypeUrl())));
        }
        try {
            // Parsing checks that the key format bytes are well formed; a parse failure is
            // rethrown as GeneralSecurityException.
            ChaCha20Poly1305KeyFormat.parseFrom(protoSerialization.template.getValue(), ExtensionRegistry.EMPTY);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Parsing ChaCha20Poly1305Parameters failed: ", e);
        }
        ChaCha20Poly1305Variant variant = ChaCha20Poly1305ProtoSerialization.toVariant(protoSerialization.template.getOutputPrefix());
        return new ChaCha20Poly1305Parameters(variant);
    }

    // Trims frame sequences that repeat back to back, keeping only a limited number of repetitions.
    @Override
    public StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] elements) {
        // lastIndex holds the most recent position at which each frame began a step of the loop.
        // That position is used to measure the length of a possible repeat.
        HashMap<StackTraceElement, Integer> lastIndex = new HashMap<>();
        StackTraceElement[] trimmed = new StackTraceElement[elements.length];
        int size = 0;
        int repeats = 1;
        int index = 0;
        while (index < elements.length) {
            StackTraceElement element = elements[index];
            Integer previous = lastIndex.get(element);
            int next = index;
            boolean repeated = false;
            if (previous != null) {
                // A frame seen before at previous suggests a loop of length index minus previous.
                // It counts as repeated only if the next length frames match those starting at
                // previous and fit within the array.
                int length = index - previous;
                if (index + length <= elements.length) {
                    repeated = true;
                    for (int k = 0; k < length; k++) {
                        if (!elements[previous + k].equals(elements[index + k])) {
                            repeated = false;
                            break;
                        }
                    }
                }
            }
            if (repeated) {
                int length = index - previous;
                // repeats counts the copies of the current loop kept so far, the first included,
                // so at most 10 are kept. For example, 12 back-to-back copies of a two-frame loop,
                // 24 frames, come out as 20 frames.
                if (repeats < 10) {
                    System.arraycopy(elements, index, trimmed, size, length);
                    size += length;
                    repeats++;
                }
                // Whether copied or dropped, the whole repeated block is stepped over, because
                // index becomes next plus one.
                next = index + length - 1;
            } else {
                trimmed[size] = elements[index];
                size++;
                // Any frame that does not continue a loop resets the count, so a later loop starts
                // over at one.
                repeats = 1;
            }
            // Only the first frame of each step is recorded, so the other frames inside a skipped
            // block keep their older positions.
            lastIndex.put(element, index);
            index = next + 1;
        }
        StackTraceElement[] result = new StackTraceElement[size];
        System.arraycopy(trimmed, 0, result, 0, size);
        // When nothing was dropped, the input array itself is returned instead of the copy.
        if (size < elements.length) {
            return result;
        }
        return elements;
    }

    @Override
    public Object constructPrimitive(CryptoKey key) throws GeneralSecurityException {
        // The key must be a ChaCha20Poly1305Key, or the cast throws ClassCastException.
        return new ChaCha20Poly1305Aead((ChaCha20Poly1305Key) key);
    }

    @Override
    public void invoke() {}

    @Override
    public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider lookup for the algorithm.
        return provider == null ? Signature.getInstance(algorithm) : Signature.getInstance(algorithm, provider);
    }

    @Override
    public Object supply() {
        return new TreeSet<>();
    }

    /**
     * The argument must be a Releasable; release is called on it once.
     */
    @Override
    public void accept(Object target) {
        ((Releasable) target).release();
    }
}
