/*
 * Checks two static helpers: buildString appends a number and a string to the given builder,
 * changing it, and returns the result, while registrationStatusName maps codes 1 to 5 to status
 * names and answers "null" for 0 and 6.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ExecutorsComponentRegistrarTest {

    @Test
    public void buildsStringsAndNamesStatuses() {
        StringBuilder builder = new StringBuilder("a");
        assertEquals("a3s", ExecutorsComponentRegistrar.buildString(builder, 3, "s"));
        assertEquals("a3s", builder.toString());
        String[] names = {"null", "ATTEMPT_MIGRATION", "NOT_GENERATED", "UNREGISTERED", "REGISTERED", "REGISTER_ERROR", "null"};
        for (int status = 0; status < names.length; status++) {
            assertEquals(names[status], ExecutorsComponentRegistrar.registrationStatusName(status));
        }
    }
}
