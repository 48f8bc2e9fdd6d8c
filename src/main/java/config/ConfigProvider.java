package config;

// Stands in for a Play services flag provider; off this service every flag keeps its default.
public final class ConfigProvider {
    public static final ConfigProvider INSTANCE = new ConfigProvider();

    public ConfigProvider get() {
        return this;
    }

    public Object value() {
        return Boolean.TRUE;
    }
}
