package b8;

/**
 * The single shared object that ExecutorsComponentRegistrar hands out.
 */
public final class t_2 {
    public static final t_2 INSTANCE = new t_2();
}
