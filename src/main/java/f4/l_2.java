package f4;

// Stands in for a Play services callback without arguments.
public interface l_2 {
    void d();
}
