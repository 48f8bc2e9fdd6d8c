package a8;

/**
 * The component container a factory builds from.
 */
public interface c_2 {
}
