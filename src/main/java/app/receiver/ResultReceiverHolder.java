/*
 * Gives results a hook that does nothing by default; its nested Listener ties a binder-side
 * callback stub to the owner it was built for.
 */
package app.receiver;

import android.os.Bundle;

/**
 * Receives the results sent through its listener's binder.
 */
public class ResultReceiverHolder {
    /**
     * The body is empty, so results are ignored unless a subclass overrides this method.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public static final class Listener extends ResultCallback.ResultCallbackStub {
        public final ResultReceiverHolder owner;

        public Listener(ResultReceiverHolder owner) {
            this.owner = owner;
        }
    }
}
