package a8;

import java.util.Map;

// Stands in for Firebase's component runtime: the registered components by type.
public final class c0_2 implements c_2 {
    private final Map<Class, Object> components;

    public c0_2(Map<Class, Object> components) {
        this.components = components;
    }

    public Object e(Class type) {
        return components.get(type);
    }
}
