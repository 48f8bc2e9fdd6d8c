/*
 * Declares an abstract byte codec whose subclasses supply reading, writing, size, string decoding
 * and encoding operations, while the class adds a few concrete helpers. ensureInstantiable screens
 * a class before reflective creation, putRange expands a key range into single put calls on the
 * subclass, and copyBytes gives callers their own byte array to change. The static encodeUtf8
 * writes UTF-8 into a ByteBuffer by absolute index and moves the position only after every
 * character is written.
 */
package app.codec;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class ByteCodec {

    public abstract Object newInstance(Class type) throws IllegalAccessException, InvocationTargetException;

    /**
     * The interface check runs first because an interface's modifiers also carry the abstract bit,
     * so this order gives interfaces their own message; any other class passes with no result.
     */
    public static void ensureInstantiable(Class clazz) {
        int classModifiers = clazz.getModifiers();
        if (Modifier.isInterface(classModifiers)) {
            throw new UnsupportedOperationException(
                    StringBuilderFactory.create("Interface can't be instantiated! Interface name: ")
                            .append(clazz.getName()).toString());
        }
        if (Modifier.isAbstract(classModifiers)) {
            throw new UnsupportedOperationException(
                    StringBuilderFactory.create("Abstract class can't be instantiated! Class name: ")
                            .append(clazz.getName()).toString());
        }
    }

    public abstract int computeSize(byte[] source, int index, int length);

    public abstract View findViewById(int viewId);

    public abstract CodecReader getReader();

    public abstract CodecWriter getWriter();

    public abstract boolean isAvailable();

    // Maps every key from min to max (same byte length) to a value derived from val:
    // the next array element, an increasing number, or an increasing byte string.
    public void putRange(model.StringObject min, model.StringObject max, model.BaseObject val) {
        byte[] minBytes = copyBytes(min);
        byte[] maxBytes = copyBytes(max);
        // Keys are rewritten in place into minBytes, so min and max must share one fixed width; an
        // empty key has no range and is rejected too.
        if (minBytes.length != maxBytes.length || minBytes.length == 0) {
            throw new IllegalArgumentException("Invalid map.");
        }

        boolean valIsString = val instanceof model.StringObject;
        byte[] valBytes = valIsString ? copyBytes((model.StringObject) val) : null;

        // Both bounds are read as big-endian unsigned numbers, e.g. min {0x01, 0x0A} gives 0x010A,
        // which is 266.
        int iMin = 0;
        for (int i = 0; i < minBytes.length; i++) {
            iMin = (iMin << 8) | (minBytes[i] & 0xff);
        }
        int iMax = 0;
        for (int i = 0; i < maxBytes.length; i++) {
            iMax = (iMax << 8) | (maxBytes[i] & 0xff);
        }

        for (int i = iMin; i <= iMax; i++) {
            int index = i;
            // Writes i back into minBytes from the last byte forward, so key 267 of a two-byte
            // range becomes {0x01, 0x0B}.
            for (int j = minBytes.length - 1; j >= 0; j--) {
                minBytes[j] = (byte) (index & 0xFF);
                index >>>= 8;
            }
            model.StringObject key = new model.StringObject(minBytes);
            key.binary = true;

            // The offset i - iMin is zero for the first key; an array value supplies element 0, 1,
            // 2 and so on, and a value of any other type makes no put calls at all.
            if (val instanceof model.ArrayObject) {
                model.ArrayObject src = (model.ArrayObject) val;
                put(key, src.get(i - iMin));
            } else if (val instanceof model.NumberObject) {
                model.NumberObject src = (model.NumberObject) val;
                // A number counts up from its own value, e.g. value 100 over keys 0x20 to 0x22
                // maps them to 100, 101 and 102.
                model.NumberObject nval = new model.NumberObject((int) src.value + (i - iMin));
                put(key, nval);
            } else if (valIsString) {
                model.StringObject nval = new model.StringObject(valBytes);
                nval.binary = true;
                // The last byte is bumped after each key's value is built, so the next key is
                // built from bytes whose last byte is one higher; a 0xFF byte wraps to 0x00 with
                // no carry into earlier bytes.
                valBytes[valBytes.length - 1]++;
                put(key, nval);
            }
        }
    }

    public abstract void put(model.StringObject key, model.BaseObject val);

    /**
     * The result is always a new array, so putRange can overwrite it without changing the bytes
     * held by src.
     */
    public static byte[] copyBytes(model.StringObject src) {
        byte[] srcBytes = src.getBytes();
        byte[] dest = new byte[srcBytes.length];
        System.arraycopy(srcBytes, 0, dest, 0, srcBytes.length);
        return dest;
    }

    public abstract String decodeString(byte[] source, int index, int length) throws io.DecodeException;

    public abstract void write(byte[] buffer, int start, int stop)
            throws io.OutputChannel.WriteException, text.Transcoder.TranscodeException;

    public abstract void encode(CharSequence in, ByteBuffer out);

    public abstract int encodeToBytes(CharSequence sequence, byte[] target, int index, int remaining);

    public abstract int encodeUtf8Into(CharSequence inString, byte[] bytes, int offset, int length);

    // Writes the sequence as UTF-8 at the buffer's position and moves the position past it.
    public static void encodeUtf8(CharSequence charSequence, ByteBuffer out) {
        // Writes use absolute indexes from the starting position; the buffer's own position stays
        // put until the end.
        int inLength = charSequence.length();
        int outIx = out.position();
        int inIx = 0;
        int outIx2 = outIx;
        try {
            char c;
            // Fast path: copies a run of ASCII characters one byte each and stops at the first
            // char of 0x80 or above.
            for (inIx = 0; inIx < inLength && (c = charSequence.charAt(inIx)) < 0x80; inIx++) {
                out.put(outIx + inIx, (byte) c);
            }
            if (inIx == inLength) {
                ((Buffer) out).position(outIx + inIx);
                return;
            }
            outIx2 = outIx + inIx;
            while (inIx < inLength) {
                c = charSequence.charAt(inIx);

                if (c < 0x80) {
                    out.put(outIx2, (byte) c);
                } else if (c < 0x800) {
                    out.put(outIx2++, (byte) (0xC0 | (c >>> 6)));
                    out.put(outIx2, (byte) (0x80 | (0x3F & c)));
                } else if (c < Character.MIN_SURROGATE || Character.MAX_SURROGATE < c) {
                    out.put(outIx2++, (byte) (0xE0 | (c >>> 12)));
                    out.put(outIx2++, (byte) (0x80 | (0x3F & (c >>> 6))));
                    out.put(outIx2, (byte) (0x80 | (0x3F & c)));
                } else {
                    char low;
                    // A high surrogate must be followed by its low half, which ++inIx consumes
                    // here; U+1F600 then yields 0xF0 0x9F 0x98 0x80. A lone or trailing surrogate
                    // throws instead.
                    if (inIx + 1 != inLength && Character.isSurrogatePair(c, low = charSequence.charAt(++inIx))) {
                        int codePoint = Character.toCodePoint(c, low);

                        out.put(outIx2++, (byte) (0xF0 | (codePoint >>> 18)));
                        out.put(outIx2++, (byte) (0x80 | (0x3F & (codePoint >>> 12))));
                        out.put(outIx2++, (byte) (0x80 | (0x3F & (codePoint >>> 6))));
                        out.put(outIx2, (byte) (0x80 | (0x3F & codePoint)));
                    } else {
                        throw new text.SurrogateException(inIx, inLength);
                    }
                }

                // Each branch leaves outIx2 on its last written byte, so this shared step moves it
                // to the next free slot.
                inIx++;
                outIx2++;
            }
            ((Buffer) out).position(outIx2);
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            int bufferPosition = out.position();
            throw new ArrayIndexOutOfBoundsException("Failed writing " + charSequence.charAt(inIx) + " at index " + ((bufferPosition + Math.max(inIx, (outIx2 - out.position()) + 1))));
        }
    }

    public abstract int readSize(byte[] buffer, int position, int size);

    public abstract ByteCodec setFlag(boolean flag);

    public abstract ByteCodec withOptions(config.Options options);
}
