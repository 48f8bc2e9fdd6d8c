/*
 * Registers a two-level field descriptor once and exposes a shared encoder instance.
 */
package app.codec;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class TertiaryEncoderRegistrar implements ValueEncoder {
    public static final TertiaryEncoderRegistrar INSTANCE = new TertiaryEncoderRegistrar();

    static {
        Class<FieldTag> firstType = FieldTag.class;
        // Runs once at class load, after INSTANCE is set; tag 1 is applied innermost and tag 2
        // outside it.
        DescriptorSink.accept(Descriptors.describe(FieldTag.class, StringBuilderFactory.nextTag(Descriptors.describe(firstType, new TagSpec(1)), 2)));
    }

    @Override
    public final void encode(Object object, Object context) {
        TertiaryPayload payload = (TertiaryPayload) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
