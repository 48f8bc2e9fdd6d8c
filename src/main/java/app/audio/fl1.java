package app.audio;

// Stands in for a Play services ads signal collector.
public interface fl1 {
    void f();

    void a(int status);

    void I(String requestId);
}
