package app.audio;

// Stands in for the Play services ads signal response.
public final class SignalResponse {
    public int status;
}
