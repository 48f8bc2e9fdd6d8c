package app.audio;

// Stands in for the Play services ads signal reporter; e is the last response kind.
public final class qn1 {
    public static int e;
}
