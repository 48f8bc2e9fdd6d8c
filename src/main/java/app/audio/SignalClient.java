package app.audio;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Stands in for the Play services ads signal client; no such service runs here, so it answers at once with an empty response.
public final class SignalClient {
    public final BlockingQueue responses = new LinkedBlockingQueue();
    public final long startTime = System.currentTimeMillis();

    public SignalClient(Context context, int kind, String name, String value, SignalReporter reporter) {
        responses.offer(new SignalResponse());
    }

    public void reportEvent(int event, long startTime, Exception e) {
    }
}
