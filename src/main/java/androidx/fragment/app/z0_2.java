package androidx.fragment.app;

// Stands in for a helper merged into the fragment library's obfuscated classes; it takes an encoder descriptor.
public final class z0_2 {

    public static void a(Object descriptor) {
    }
}
