/*
 * Writes a namespace and a message to the remote Cast service with code 14. Unlike
 * SendTextCallback and SetVolumeCallback, it does not call a on its task; the task is registered
 * with addPendingRequest after the call instead.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

public final class SendMessageCallback implements h5.m_2 {
  public final CastClient client;
  public final String namespace;
  public final String message;

  @Override
  public final void accept(Object remote, Object task) throws RemoteException {
    CastClient castClient = client;
    String namespaceValue = namespace;
    String messageValue = message;
    final d5.i0_2 remoteClient = (d5.i0_2) remote;
    final b6.e_2 taskSource = (b6.e_2) task;

    // Assert connection
    castClient.ensureConnected();

    // Send message
    final com.google.android.gms.internal.cast.a_2 service = (d5.g_2) remoteClient.t();
    Parcel parcel = service.K0();
    // Written in this order, namespace then message, followed by the null value from m0_2.c,
    // before the code-14 call.
    parcel.writeString(namespaceValue);
    parcel.writeString(messageValue);
    com.google.android.gms.internal.cast.m0_2.c(parcel, null);
    service.e1(14, parcel);

    // Keep the task until the reply arrives
    castClient.addPendingRequest(taskSource);
  }

  public SendMessageCallback(
      final CastClient castClient,
      final String namespace,
      final String message) {

    super();
    client = castClient;
    this.namespace = namespace;
    this.message = message;
  }
}
