package app.codec;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class PrimaryEncoderRegistrar implements ValueEncoder {
    public static final PrimaryEncoderRegistrar INSTANCE = new PrimaryEncoderRegistrar();

    static {
        // This runs once at class load, after INSTANCE is set. Tags run 1, 2, 3 from the innermost
        // describe outward, and the result goes to DescriptorSink.accept.
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        DescriptorSink.accept(Descriptors.describe(FieldTag.class, StringBuilderFactory.nextTag(Descriptors.describe(secondType, StringBuilderFactory.nextTag(Descriptors.describe(firstType, new TagSpec(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // An argument of any other type fails this cast with ClassCastException.
        PrimaryPayload payload = (PrimaryPayload) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
