/*
 * Sends results through the IResultReceiver binder interface of ResultReceiverHolder.Listener and
 * checks that the wrapped holder's onReceiveResult gets each code and bundle.
 */
package app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v4.os.IResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {
    /**
     * One-slot arrays let the anonymous holder record what arrived; the code starts at -1 so an
     * unset value shows.
     */
    private final Bundle[] received = new Bundle[1];
    private final int[] codes = {-1};
    private final ResultReceiverHolder.Listener listener = new ResultReceiverHolder.Listener(new ResultReceiverHolder() {
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            codes[0] = resultCode;
            received[0] = resultData;
        }
    });

    @Test
    public void resultSentThroughTheBinderReachesTheOwner() throws Exception {
        // The support library's proxy writes the descriptor that the stub enforces.
        Bundle result = new Bundle();
        result.putString("text", "hello");

        IResultReceiver.Stub.asInterface(listener).send(3, result);

        assertEquals(3, codes[0]);
        assertEquals("hello", received[0].getString("text"));
        // A null bundle arrives as null and replaces the earlier one.
        IResultReceiver.Stub.asInterface(listener).send(4, null);
        assertEquals(4, codes[0]);
        assertNull(received[0]);
    }
}
