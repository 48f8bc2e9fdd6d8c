package app.audio;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Stands in for the Play services ads signal client; no such service runs here, so it answers at once with an empty response.
public final class un1 {
    public final BlockingQueue d = new LinkedBlockingQueue();
    public final long g = System.currentTimeMillis();

    public un1(Context context, int kind, String name, String value, qn1 reporter) {
        d.offer(new wo1());
    }

    public void c(int event, long startTime, Exception e) {
    }
}
