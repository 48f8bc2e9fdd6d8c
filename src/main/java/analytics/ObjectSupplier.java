package analytics;

// Stands in for a Play services supplier.
public interface ObjectSupplier {
    Object supply();
}
