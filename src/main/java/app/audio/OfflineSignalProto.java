package app.audio;

// Stands in for the Play services ads offline signal proto; it keeps the parsed bytes.
public final class OfflineSignalProto {
    public final byte[] data;

    private OfflineSignalProto(byte[] data) {
        this.data = data;
    }

    public static OfflineSignalProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        ChaCha20Poly1305KeyFormat.parseFrom(data, ExtensionRegistry.EMPTY);
        return new OfflineSignalProto(data);
    }
}
