package app.report;

/** One binary image of a crash report: where it was loaded, its size, name and uuid. */
public final class BinaryImage {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    BinaryImage(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    public static final class Builder {
        public long baseAddress;
        public String name;
        public long size;
        public String uuid;

        public Object build() {
            return new BinaryImage(baseAddress, size, name, uuid);
        }
    }
}
