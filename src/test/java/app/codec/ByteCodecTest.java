/*
 * Checks ByteCodec's static helpers. encodeUtf8 writes UTF-8 into a buffer from its current
 * position, and ensureInstantiable rejects interfaces and abstract classes. putRange expands a key
 * range into one put per key and gives each key a value derived from the one passed in. The nested
 * Codec subclass records every put in order and stubs out the other abstract methods.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.View;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import model.ArrayObject;
import model.BaseObject;
import model.NumberObject;
import model.StringObject;

import org.junit.Test;

public class ByteCodecTest {

    @Test
    public void encodesUtf8AtBufferPosition() {
        // The 12-byte buffer starts at position 1; the four characters take 1, 2, 3 and 4 bytes,
        // so writing ends at position 11. Bytes 0 and 11 stay zero.
        ByteBuffer out = ByteBuffer.allocate(12);
        out.position(1);
        ByteCodec.encodeUtf8("a\u00e9\u20ac\ud83d\ude00", out);
        assertEquals(11, out.position());
        byte[] expected = {0, 0x61, (byte) 0xC3, (byte) 0xA9, (byte) 0xE2, (byte) 0x82, (byte) 0xAC,
                (byte) 0xF0, (byte) 0x9F, (byte) 0x98, (byte) 0x80, 0};
        assertArrayEquals(expected, out.array());
        try {
            // A high surrogate followed by an ordinary letter has no pair, so encodeUtf8 throws
            // SurrogateException.
            ByteCodec.encodeUtf8("a\ud800b", ByteBuffer.allocate(8));
            fail();
        } catch (text.SurrogateException unpaired) {
        }
    }

    @Test
    public void refusesInterfacesAndAbstractClasses() {
        // A concrete class passes without throwing.
        ByteCodec.ensureInstantiable(String.class);
        for (Class type : new Class[]{Runnable.class, ByteCodec.class}) {
            try {
                ByteCodec.ensureInstantiable(type);
                fail();
            } catch (UnsupportedOperationException e) {
                // The message depends on the kind of type and ends with its fully qualified name.
                assertEquals(type == Runnable.class
                        ? "Interface can't be instantiated! Interface name: java.lang.Runnable"
                        : "Abstract class can't be instantiated! Class name: app.codec.ByteCodec", e.getMessage());
            }
        }
    }

    @Test
    public void expandsRangesToKeys() {
        Codec codec = new Codec();
        // The range 01FE..0200 holds three keys, so each of the three putRange calls makes three
        // puts, nine in all.
        StringObject min = new StringObject(new byte[]{1, (byte) 0xFE});
        StringObject max = new StringObject(new byte[]{2, 0});
        codec.putRange(min, max, new NumberObject(10));
        codec.putRange(min, max, new StringObject(new byte[]{0x41, (byte) 0xFF}));
        NumberObject first = new NumberObject(7);
        codec.putRange(min, max, new ArrayObject(first, first, new NumberObject(9)));
        assertEquals(9, codec.keys.size());
        // Keys carry from the last byte into the one before, so the key after 01FF is 0200.
        assertArrayEquals(new byte[]{1, (byte) 0xFF}, codec.keys.get(1).getBytes());
        assertArrayEquals(new byte[]{2, 0}, codec.keys.get(2).getBytes());
        // A number value rises by one per key: 10, 11 and then 12 on the third key.
        assertEquals(12.0, ((NumberObject) codec.values.get(2)).value, 0);
        // A string value steps only its last byte, and 0xFF wraps to 0 without carrying into 0x41.
        assertArrayEquals(new byte[]{0x41, 0}, ((StringObject) codec.values.get(4)).getBytes());
        // An array value hands out its elements one per key in order, so the same instance appears
        // at index 6 and the 9 appears at index 8.
        assertSame(first, codec.values.get(6));
        assertEquals(9.0, ((NumberObject) codec.values.get(8)).value, 0);
        try {
            // A one-byte max against the two-byte min is rejected with "Invalid map.".
            codec.putRange(min, new StringObject(new byte[]{2}), first);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Invalid map.", e.getMessage());
        }
    }

    /**
     * Keeps keys and values in parallel lists, so index i of each belongs to the i-th put call.
     */
    private static final class Codec extends ByteCodec {
        final List<StringObject> keys = new ArrayList<>();
        final List<BaseObject> values = new ArrayList<>();

        @Override public void put(StringObject key, BaseObject val) {
            keys.add(key);
            values.add(val);
        }

        /**
         * Stubs that exist only to make the class concrete; the tests never rely on them.
         */
        @Override public Object newInstance(Class type) { return null; }
        @Override public int computeSize(byte[] source, int index, int length) { return 0; }
        @Override public View findViewById(int viewId) { return null; }
        @Override public CodecReader getReader() { return null; }
        @Override public CodecWriter getWriter() { return null; }
        @Override public boolean isAvailable() { return false; }
        @Override public String decodeString(byte[] source, int index, int length) { return null; }
        @Override public void write(byte[] buffer, int start, int stop) { }
        @Override public void encode(CharSequence in, ByteBuffer out) { }
        @Override public int encodeToBytes(CharSequence sequence, byte[] target, int index, int remaining) { return 0; }
        @Override public int encodeUtf8Into(CharSequence inString, byte[] bytes, int offset, int length) { return 0; }
        @Override public int readSize(byte[] buffer, int position, int size) { return 0; }
        @Override public ByteCodec setFlag(boolean flag) { return this; }
        @Override public ByteCodec withOptions(config.Options options) { return this; }
    }
}
