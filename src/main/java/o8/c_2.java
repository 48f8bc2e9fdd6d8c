package o8;

// Stands in for a Play services supplier.
public interface c_2 {
    Object h();
}
