package components;

/**
 * A component factory: builds a component from its container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
