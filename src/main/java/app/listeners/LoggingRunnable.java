/*
 * Runnable that only writes a debug log entry when run and has no other effect.
 */
package app.listeners;

import android.util.Log;

public final class LoggingRunnable implements Runnable {
    public static final LoggingRunnable INSTANCE = new LoggingRunnable();

    @Override
    public final void run() {
        Log.d("calling", "run: ");
    }
}
