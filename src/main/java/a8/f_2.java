package a8;

/**
 * A component factory: builds a component from its container.
 */
public interface f_2 {
    Object g(c_2 container);
}
