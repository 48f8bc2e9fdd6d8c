package app.audio;

// Stands in for protobuf's InvalidProtocolBufferException.
public class InvalidProtocolBufferException extends Exception {

    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
