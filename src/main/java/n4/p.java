package n4;

// Stands in for a Play services ads component that is released through G0.
public interface p {
    void G0();
}
