package app.cast;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the Cast client object from the API options, which arrive untyped and must be a
 * CastApi.Options. Their device, listener and extras go to the d5.i0_2 constructor along with the
 * context, looper, settings and both callback sets.
 */
public final class CastClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
  @Override
  public final com.google.android.gms.common.api.a_2.e_2 a(
      Context context,
      Looper looper,
      j5.c_2 clientSettings,
      Object obj,
      com.google.android.gms.common.api.c_2.a_2 clientCallbacks,
      com.google.android.gms.common.api.c_2.b_2 connectionFailedCallbacks) {

    // Any other type throws ClassCastException here, before g runs.
    CastApi.Options optionsObject = (CastApi.Options) obj;
    j5.i_2.g(optionsObject, "Setting the API options is required.");
    return new d5.i0_2(
        context,
        looper,
        clientSettings,
        optionsObject.device,
        0,
        optionsObject.listener,
        optionsObject.extras,
        clientCallbacks,
        connectionFailedCallbacks);
  }
}
