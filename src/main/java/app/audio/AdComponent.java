package app.audio;

// Stands in for a Play services ads component the consumer calls.
public interface AdComponent {
    void run();
}
