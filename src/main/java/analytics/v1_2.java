package analytics;

// Stands in for a Play services flag supplier.
public interface v1_2 {
    Object a_6();
}
