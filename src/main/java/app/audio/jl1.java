package app.audio;

public final class jl1 {

    public static boolean b(String value) {
        return value != null && !value.isEmpty();
    }
}
