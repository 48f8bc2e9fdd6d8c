package app.codec;

// Stands in for the protobuf field-number annotation of the encoders library.
public @interface FieldTag {
}
