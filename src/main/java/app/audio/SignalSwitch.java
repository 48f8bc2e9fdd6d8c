package app.audio;

// Stands in for the Play services ads signal switch; off the service it is off.
public final class SignalSwitch {

    public static boolean isOn() {
        return false;
    }
}
