package analytics;

// Stands in for a Play services callback without arguments.
public interface NoArgumentCallback {
    void invoke();
}
