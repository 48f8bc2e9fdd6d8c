package app.audio;

// Stands in for a Play services ads signal collector.
public interface SignalCollector {
    void start();

    void setStatus(int status);

    void setRequestId(String requestId);
}
