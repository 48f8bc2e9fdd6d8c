/*
 * Records, for one signal type and context, when collection started, its status and its request
 * id; each setter only stores its value.
 */
package app.audio;

import android.content.Context;

// Stands in for the Play services ads signal collector of one signal type.
public final class SignalTypeCollector implements SignalCollector {
    public final Context context;
    public final int type;
    /**
     * Stays 0 until start runs; then it holds wall-clock milliseconds.
     */
    public long startTime;
    public int status;
    public String requestId;

    public SignalTypeCollector(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void start() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
