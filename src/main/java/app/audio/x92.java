package app.audio;

// Stands in for protobuf's InvalidProtocolBufferException.
public class x92 extends Exception {

    public x92(String message) {
        super(message);
    }
}
