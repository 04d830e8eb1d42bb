/*
 * Re-registers a message callback for a namespace. After the connection check it always sends the
 * namespace with code 12. Only when a callback is given does it send the namespace again with code
 * 11. It then calls a on the task with null.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

public final class SubscribeCallback implements h5.m_2 {
  public final CastClient client;
  public final String namespace;
  public final CastApi.MessageCallback callback;

  @Override
  public final void accept(Object remote, Object task) throws RemoteException {
    CastClient castClient = client;
    String namespaceValue = namespace;
    CastApi.MessageCallback messageCallback = callback;
    final d5.i0_2 remoteClient = (d5.i0_2) remote;
    final b6.e_2 taskSource = (b6.e_2) task;

    // Assert connection
    j5.i_2.h(castClient.connectionState != 1, "Not active connection");

    // Unsubscribe
    final com.google.android.gms.internal.cast.a_2 service = (d5.g_2) remoteClient.t();
    final Parcel parcel = service.K0();
    parcel.writeString(namespaceValue);
    // Runs even when a callback follows, so the code-12 call always comes before the code-11 call
    // for the same namespace.
    service.e1(12, parcel);

    // Subscribe
    if (messageCallback != null) {
      // Separate t() and K0() calls supply a second parcel rather than reusing the first; with a
      // null callback only the code-12 call is made.
      final com.google.android.gms.internal.cast.a_2 service2 = (d5.g_2) remoteClient.t();
      final Parcel parcel2 = service2.K0();
      parcel2.writeString(namespaceValue);
      service2.e1(11, parcel2);
    }

    // Finish request
    taskSource.a(null);
  }

  public SubscribeCallback(
      final CastClient castClient,
      final String namespace,
      final CastApi.MessageCallback callback) {

    super();
    client = castClient;
    this.namespace = namespace;
    this.callback = callback;
  }
}
