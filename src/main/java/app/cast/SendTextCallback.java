/*
 * Checks the connection state with h. Only when a message callback is given does it write the
 * session id to the remote service with code 12, the same code SubscribeCallback uses first.
 * Afterwards a is called on the task with null.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

public final class SendTextCallback implements h5.m_2 {
  public final CastClient client;
  public final CastApi.MessageCallback callback;
  public final String sessionId;

  @Override
  public final void accept(Object remote, Object task) throws RemoteException {
    CastClient castClient = client;
    CastApi.MessageCallback messageCallback = callback;
    String id = sessionId;
    final d5.i0_2 remoteClient = (d5.i0_2) remote;
    final b6.e_2 taskSource = (b6.e_2) task;

    // Assert connection
    j5.i_2.h(castClient.connectionState != 1, "Not active connection");

    // Send message
    if (messageCallback != null) {
      final com.google.android.gms.internal.cast.a_2 service = (d5.g_2) remoteClient.t();
      final Parcel parcel = service.K0();
      parcel.writeString(id);
      service.e1(12, parcel);
    }

    // Finish request
    taskSource.a(null);
  }

  public SendTextCallback(
      final CastClient castClient,
      final CastApi.MessageCallback callback,
      final String sessionId) {

    super();
    client = castClient;
    this.callback = callback;
    this.sessionId = sessionId;
  }
}
