package app.audio;

// Stands in for the protobuf message builder.
public final class MessageBuilder {
    public Object message;

    public MessageBuilder(Object message) {
        this.message = message;
    }

    public void ensureMutable() {
    }

    public Object build() {
        return message;
    }
}
