package app.codec;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class SecondaryEncoderRegistrar implements ValueEncoder {
    public static final SecondaryEncoderRegistrar INSTANCE = new SecondaryEncoderRegistrar();

    static {
        // This runs once at class load, after INSTANCE is set. Tags run 1 to 5 from the innermost
        // describe outward, and the result goes to DescriptorSink.accept.
        Class<FieldTag> firstType = FieldTag.class;
        Class<FieldTag> secondType = FieldTag.class;
        Class<FieldTag> thirdType = FieldTag.class;
        Class<FieldTag> fourthType = FieldTag.class;
        DescriptorSink.accept(Descriptors.describe(FieldTag.class, StringBuilderFactory.nextTag(Descriptors.describe(fourthType, StringBuilderFactory.nextTag(Descriptors.describe(thirdType, StringBuilderFactory.nextTag(Descriptors.describe(secondType, StringBuilderFactory.nextTag(Descriptors.describe(firstType, new TagSpec(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object object, Object context) {
        // An argument of any other type fails this cast with ClassCastException.
        SecondaryPayload value = (SecondaryPayload) object;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
