package analytics;

// Stands in for a Play services ads component that can be released.
public interface ReleasableComponent {
    void release();
}
