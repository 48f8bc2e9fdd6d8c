package app.audio;

// Stands in for the Play services ads offline signal proto; it keeps the parsed bytes.
public final class xi {
    public final byte[] data;

    private xi(byte[] data) {
        this.data = data;
    }

    public static xi H(byte[] data) throws InvalidProtocolBufferException {
        ChaCha20Poly1305KeyFormat.parseFrom(data, ExtensionRegistry.EMPTY);
        return new xi(data);
    }
}
