/*
 * Sends a mute flag with the client's stored volume and device-muted state to the remote service
 * with code 8, then calls a on the task with null without waiting for a reply.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class SetVolumeCallback implements h5.m_2 {
  public final CastClient client;
  public final boolean mute;

  @Override
  public final void accept(Object remote, Object task) throws RemoteException {
    final CastClient castClient = client;
    // Booleans cross the parcel as ints, true as 1 and false as 0, for both this flag and the
    // device-muted flag.
    final int muteFlag = mute ? 1 : 0;
    final d5.i0_2 remoteClient = (d5.i0_2) remote;
    b6.e_2 taskSource = (b6.e_2) task;
    Objects.requireNonNull(castClient);

    com.google.android.gms.internal.cast.a_2 service = (d5.g_2) remoteClient.t();
    // Read when accept runs, not when the callback was built, so the sent volume is whatever
    // castSystemVolume holds at that moment.
    double volume = castClient.castSystemVolume;
    int deviceMutedFlag = castClient.deviceVolumeMuted ? 1 : 0;
    Parcel parcel = service.K0();
    int unused = com.google.android.gms.internal.cast.m0_2.a;
    parcel.writeInt(muteFlag);
    parcel.writeDouble(volume);
    parcel.writeInt(deviceMutedFlag);
    service.e1(8, parcel);
    taskSource.a(null);
  }

  public SetVolumeCallback(
      final CastClient castClient,
      final boolean mute) {

    super();
    client = castClient;
    this.mute = mute;
  }
}
