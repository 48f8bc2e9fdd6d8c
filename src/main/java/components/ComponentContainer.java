package components;

/**
 * The component container a factory builds from.
 */
public interface ComponentContainer {
}
