/*
 * Binder interface for receiving a result code and an optional Bundle under the descriptor
 * android.support.v4.os.IResultReceiver. The stub attaches itself as the local interface, unpacks
 * incoming transactions and passes them to the owner of the ResultReceiverHolder.Listener it is
 * cast to. The proxy only wraps a remote binder.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ResultCallback extends IInterface {
    static abstract class ResultCallbackStub extends Binder implements ResultCallback {
        public static final int DEFAULT_CODE = 0x0;

        public ResultCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface with the same
            // string returns it directly within the same process.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Transaction 1 carries an int result code followed by an int presence flag. A nonzero
            // flag means a Bundle follows in the parcel; zero means the result data is null.
            if (code == 0x1) {
                // Throws SecurityException if the caller wrote a different interface token, so the
                // reads below start at the expected position.
                data.enforceInterface("android.support.v4.os.IResultReceiver");
                int resultCode = data.readInt();
                Bundle resultData = (data.readInt() != 0) ? (Bundle) Bundle.CREATOR.createFromParcel(data) : null;
                // Every concrete stub must be a ResultReceiverHolder.Listener, otherwise this cast
                // throws ClassCastException.
                ResultReceiverHolder.Listener listener = (ResultReceiverHolder.Listener) this;
                listener.owner.onReceiveResult(resultCode, resultData);
                return true;
            }
            else if (code != 1598968902) {
                // Any other unrecognized code goes to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
            }
            else {
                // Interface descriptor query
                reply.writeString("android.support.v4.os.IResultReceiver");
                return true;
            }
            
        }

        public static final class ResultCallbackProxy implements ResultCallback {
            
            /**
             * The remote binder that asBinder returns.
             */
            public IBinder remote;

            public ResultCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
