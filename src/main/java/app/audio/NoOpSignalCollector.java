package app.audio;

// Stands in for the Play services ads collector that collects nothing.
public final class NoOpSignalCollector implements SignalCollector {

    @Override
    public void start() {
    }

    @Override
    public void setStatus(int status) {
    }

    @Override
    public void setRequestId(String requestId) {
    }
}
