package app.audio;

// Stands in for the Play services ads signal reporter.
public final class SignalReporter {
    public static int lastResponseKind;
}
