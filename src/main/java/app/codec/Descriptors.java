package app.codec;

import java.util.Collections;
import java.util.Map;

public final class Descriptors {

    // A field descriptor: the annotation type mapped to its value.
    public static Object describe(Class type, Object property) {
        return Collections.singletonMap(type, property);
    }
}
