package analytics;

// Stands in for the Play services measurement service holder.
public final class MeasurementServices {
    public final Measurement measurement;

    public MeasurementServices(Measurement measurement) {
        this.measurement = measurement;
    }
}
