package analytics;

// Stands in for the Play services measurement service's result callback.
public interface MeasurementCallback {
}
