package app.audio;

// Stands in for the Play services ads signal response; s is its status.
public final class wo1 {
    public int s;
}
