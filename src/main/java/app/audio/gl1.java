package app.audio;

import android.content.Context;

// Stands in for the Play services ads signal collector of one signal type.
public final class gl1 implements fl1 {
    public final Context context;
    public final int type;
    public long startTime;
    public int status;
    public String requestId;

    public gl1(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void f() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void a(int status) {
        this.status = status;
    }

    @Override
    public void I(String requestId) {
        this.requestId = requestId;
    }
}
