/*
 * Runs plain JUnit checks on MpegFrameUtils. They cover how it decodes MPEG audio frame headers
 * into frame lengths and sample counts and how it remaps modes. They also cover how singletonSetOf
 * builds a one-entry listener set gated by FeatureFlags.ENABLED, and how createAesEaxKey turns
 * AES-EAX parameters into a key template. FeatureFlags.ENABLED is shared static state that one
 * test flips and then restores.
 */
package app.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;
import java.util.Set;
import java.util.concurrent.Executor;

import org.junit.Test;

public class MpegFrameUtilsTest {

    @Test
    public void readsMpegAudioHeaders() {
        // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, without and with padding.
        assertEquals(417, MpegFrameUtils.getFrameLength(0xFFFB9064));
        // Layer III MPEG-1 length is 144 × 128000 / 44100, which truncates to 417, and the padding
        // bit adds one byte.
        assertEquals(418, MpegFrameUtils.getFrameLength(0xFFFB9264));
        assertEquals(1152, MpegFrameUtils.getSamplesPerFrame(0xFFFB9064));
        // MPEG-2 Layer III, 80 kbit/s, 22.05 kHz.
        assertEquals(261, MpegFrameUtils.getFrameLength(0xFFF39064));
        assertEquals(576, MpegFrameUtils.getSamplesPerFrame(0xFFF39064));
        // MPEG-1 Layer I, 32 kbit/s, 44.1 kHz.
        assertEquals(32, MpegFrameUtils.getFrameLength(0xFFFF1000));
        assertEquals(384, MpegFrameUtils.getSamplesPerFrame(0xFFFF1000));
        // No sync, free bitrate, reserved sample rate, reserved version.
        for (int header : new int[]{0x7FFB9064, 0xFFFB0064, 0xFFFB9C64, 0xFFEB9064}) {
            assertEquals(-1, MpegFrameUtils.getFrameLength(header));
            assertEquals(-1, MpegFrameUtils.getSamplesPerFrame(header));
        }
        // The top 11 bits must all be set: 0xFFE00000 has them and 0xFFC00000 lacks the eleventh.
        assertTrue(MpegFrameUtils.isValidHeader(0xFFE00000));
        assertFalse(MpegFrameUtils.isValidHeader(0xFFC00000));
    }

    @Test
    public void remapsModesAndBuildsListenerSet() {
        assertEquals(1, MpegFrameUtils.remapMode(0));
        assertEquals(5, MpegFrameUtils.remapMode(4));
        assertEquals(0, MpegFrameUtils.remapMode(5));
        Executor executor = Runnable::run;
        Set set = MpegFrameUtils.singletonSetOf("provider", executor);
        ListenerEntry entry = (ListenerEntry) set.iterator().next();
        assertEquals(1, set.size());
        assertEquals("provider", entry.listener);
        assertSame(executor, entry.executor);
        // With the flag off, singletonSetOf returns an empty set; the finally block turns the flag
        // back on so other tests see the default.
        FeatureFlags.ENABLED.set(false);
        try {
            assertTrue(MpegFrameUtils.singletonSetOf("provider", executor).isEmpty());
        } finally {
            FeatureFlags.ENABLED.set(true);
        }
    }

    @Test
    public void serializesAesEaxParametersToKeyTemplate() throws Exception {
        // The first constructor argument fills key_size and the second fills iv_size, as the raw
        // case shows with 32 and 12.
        TemplateMessage tink = template(new EaxParameters(16, 16, EaxVariant.TINK));
        assertEquals("type.googleapis.com/google.crypto.tink.AesEaxKey", tink.typeUrl);
        // params {iv_size: 16}, key_size: 16
        assertArrayEquals(new byte[]{0x0A, 0x02, 0x08, 0x10, 0x10, 0x10}, tink.value);
        // The output prefix follows the variant: TINK gives 2, NO_PREFIX gives 4 and CRUNCHY gives
        // 5. A null variant raises GeneralSecurityException.
        assertEquals(2, tink.outputPrefix);
        TemplateMessage raw = template(new EaxParameters(32, 12, EaxVariant.NO_PREFIX));
        assertArrayEquals(new byte[]{0x0A, 0x02, 0x08, 0x0C, 0x10, 0x20}, raw.value);
        assertEquals(4, raw.outputPrefix);
        assertEquals(5, template(new EaxParameters(16, 16, EaxVariant.CRUNCHY)).outputPrefix);
        try {
            template(new EaxParameters(16, 16, null));
            fail();
        } catch (GeneralSecurityException e) {
            assertEquals("Unable to serialize variant: null", e.getMessage());
        }
    }

    /**
     * Takes the template back out of the ProtoParameters that createAesEaxKey returns.
     */
    private static TemplateMessage template(EaxParameters parameters) throws GeneralSecurityException {
        return ((ProtoParameters) MpegFrameUtils.INSTANCE.createAesEaxKey(parameters)).template;
    }
}
