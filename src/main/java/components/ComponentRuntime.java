package components;

import java.util.Map;

// Stands in for Firebase's component runtime: the registered components by type.
public final class ComponentRuntime implements ComponentContainer {
    private final Map<Class, Object> components;

    public ComponentRuntime(Map<Class, Object> components) {
        this.components = components;
    }

    public Object get(Class type) {
        return components.get(type);
    }
}
