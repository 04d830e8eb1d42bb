/*
 * Sends a stop request for a session id to the remote service with code 5. The task then becomes
 * the client's single pending result, or it fails with statusException(2001) if another is already
 * held.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;

public final class StopSessionCallback implements h5.m_2 {
  public final CastClient client;
  public final String sessionId;

  @Override
  public final void accept(Object remote, Object task) throws RemoteException {
    CastClient castClient = client;
    String id = sessionId;
    final d5.i0_2 remoteClient = (d5.i0_2) remote;
    final b6.e_2 taskSource = (b6.e_2) task;

    // Assert connection
    castClient.ensureConnected();

    // Stop session
    final com.google.android.gms.internal.cast.a_2 service = (d5.g_2) remoteClient.t();
    final Parcel parcel = service.K0();
    parcel.writeString(id);
    // The write happens before the lock is taken, so it is issued even for a request whose task is
    // then failed.
    service.e1(5, parcel);

    // Only one stop request may be pending; a second one fails
    synchronized (castClient.lock) {
      // Checking and setting pendingResult under castClient.lock keeps two concurrent accepts from
      // both storing their task.
      if (castClient.pendingResult != null) {
        ApiException exception = CastClient.statusException(2001);
        taskSource.a.f(exception);
      } else {
        castClient.pendingResult = taskSource;
      }
      return;
    }
  }

  public StopSessionCallback(final CastClient castClient, final String sessionId) {
    super();
    client = castClient;
    this.sessionId = sessionId;
  }
}
