/*
 * Static helpers for building a string, writing one preference and naming a registration status
 * code, plus a component factory.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;

import components.ComponentFactory;
import components.ComponentContainer;
import components.SharedComponent;

/**
 * Holds static helpers for preferences and status names, and returns a single shared object from
 * create.
 */
public final class ExecutorsComponentRegistrar implements ComponentFactory {
    public final static ExecutorsComponentRegistrar instance = new ExecutorsComponentRegistrar();

    /**
     * Appends to the caller's builder, so the builder itself changes; e.g. a builder holding "id "
     * with 5 and "s" returns "id 5s".
     */
    public static String buildString(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Opens an editor, sets one string and calls apply, which updates memory at once and writes to
     * disk later.
     */
    public static void putStringPreference(Context context, String name, int mode, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, mode).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Codes 1 to 5 have names; any other value, including 0 and negatives, returns the four-letter
     * string "null", not a null reference.
     */
    public static String registrationStatusName(int status) {
        if (status == 1) {
            return "ATTEMPT_MIGRATION";
        }
        if (status == 2) {
            return "NOT_GENERATED";
        }
        if (status == 3) {
            return "UNREGISTERED";
        }
        if (status == 4) {
            return "REGISTERED";
        }
        if (status != 5) {
            return "null";
        }
        return "REGISTER_ERROR";
    }

    /**
     * Ignores the container and always returns the same SharedComponent.INSTANCE.
     */
    @Override
    public Object create(ComponentContainer container) {
        return SharedComponent.INSTANCE;
    }
}
