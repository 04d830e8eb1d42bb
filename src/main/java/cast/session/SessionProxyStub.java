/*
 * Serves incoming Binder transactions for a session proxy by matching each numeric transaction
 * code and forwarding the call to the session held by CastSessionManager. The constructor hands
 * the interface descriptor to the superclass. K0 then reads any Bundle or flag argument from the
 * request parcel and calls start, resume, end, a query, or one of the onStarting, onResuming and
 * onExtrasReceived hooks. Every handled branch reaches the session field through a cast of this,
 * so dispatch works only in a CastSessionManager subclass.
 */
package cast.session;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import remote.ObjectBinder;

public abstract class SessionProxyStub extends com.google.android.gms.internal.cast.v_2 implements SessionProxy {
    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }

    /**
     * Returns true when the code is 1 to 9 and was handled, and false for any other code. In each
     * handled case writeNoException comes before any payload, so the caller reads the status first
     * and then the value; for example, code 5 writes the status and then one long.
     */
    @Override
    public final boolean K0(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Code 1 returns the session object itself, wrapped in an ObjectBinder and written
                // after the status header.
                ProxiedSession session = ((CastSessionManager) this).session;
                ObjectBinder<ProxiedSession> wrapper = new ObjectBinder<>(session);
                reply.writeNoException();
                com.google.android.gms.internal.cast.m0_2.e(reply, wrapper);
                return true;
            case 2:
                // Code 2 reads a Bundle argument with Bundle.CREATOR and calls m0_2.b on the
                // request before starting the session with it; codes 3, 7, 8 and 9 follow the same
                // read-then-forward shape.
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.m0_2.a(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.start(bundle);
                reply.writeNoException();
                return true;
            case 3:
                Bundle bundle2 = (Bundle) com.google.android.gms.internal.cast.m0_2.a(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.resume(bundle2);
                reply.writeNoException();
                return true;
            case 4:
                int i = com.google.android.gms.internal.cast.m0_2.a;
                // The boolean arrives as an int, and any non-zero value means true; for example, 1
                // and -1 both end the session with true.
                boolean flag = data.readInt() != 0;
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.end(flag);
                reply.writeNoException();
                return true;
            case 5:
                long remainingTimeMs = ((CastSessionManager) this).session.getRemainingTimeMs();
                reply.writeNoException();
                reply.writeLong(remainingTimeMs);
                return true;
            case 6:
                reply.writeNoException();
                // Code 6 answers with a fixed int and does not touch the session.
                reply.writeInt(12451000);
                return true;
            case 7:
                Bundle bundle3 = (Bundle) com.google.android.gms.internal.cast.m0_2.a(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.onStarting(bundle3);
                reply.writeNoException();
                return true;
            case 8:
                Bundle bundle4 = (Bundle) com.google.android.gms.internal.cast.m0_2.a(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.onResuming(bundle4);
                reply.writeNoException();
                return true;
            case 9:
                Bundle bundle5 = (Bundle) com.google.android.gms.internal.cast.m0_2.a(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.m0_2.b(data);
                ((CastSessionManager) this).session.onExtrasReceived(bundle5);
                reply.writeNoException();
                return true;
            // Unrecognised codes leave the reply parcel unwritten.
            default:
                return false;
        }
    }
}
