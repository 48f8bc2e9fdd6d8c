package app.audio;

// Stands in for a Play services ads consumer.
public interface ObjectConsumer {
    void accept(Object target);
}
