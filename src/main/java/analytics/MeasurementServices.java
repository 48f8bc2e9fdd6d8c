package analytics;

// Stands in for the Play services measurement service holder.
public final class MeasurementServices {
    public final Measurement B;

    public MeasurementServices(Measurement measurement) {
        B = measurement;
    }
}
