package app.audio;

// Stands in for a Play services ads consumer.
public interface jl0 {
    void i(Object target);
}
