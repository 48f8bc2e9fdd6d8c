package components;

/**
 * The single shared object that ExecutorsComponentRegistrar hands out.
 */
public final class SharedComponent {
    public static final SharedComponent INSTANCE = new SharedComponent();
}
