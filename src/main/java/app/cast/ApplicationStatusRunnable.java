/*
 * Applies an application status update to the owner's CastClient. The new status text is stored
 * when it differs, and the listener is notified on a change or on the first update; after that the
 * first-update flag is cleared.
 */
package app.cast;

import com.google.android.gms.cast.internal.zza;

public final class ApplicationStatusRunnable implements Runnable {
  public final CastSessionManager owner;
  public final zza statusData;

  @Override
  public final void run() {
    final CastSessionManager castSessionManager = owner;
    final zza status = statusData;
    final CastClient castClient = castSessionManager.client;
    final d5.b_2 logger = CastClient.LOG;

    final String newStatusText = status.a;
    final boolean updateText;
    // g is asked whether the new and stored texts match; the stored text is replaced only on a
    // mismatch.
    if (!d5.a_2.g(newStatusText, castClient.statusText)) {
      castClient.statusText = newStatusText;
      updateText = true;
    } else {
      updateText = false;
    }

    CastClient.LOG.a(
        "hasChanged=%b, mFirstApplicationStatusUpdate=%b",
        Boolean.valueOf(updateText),
        Boolean.valueOf(castClient.firstApplicationStatusUpdate));

    final CastApi.EventListener callback = castClient.listener;
    if (callback != null && (updateText || castClient.firstApplicationStatusUpdate)) {
      callback.onStatusChanged();
    }
    // Cleared even when no listener is set, so a first update that arrives with a null listener is
    // not repeated later.
    castClient.firstApplicationStatusUpdate = false;
  }

  public ApplicationStatusRunnable(final CastSessionManager castSessionManager, final zza status) {
    super();
    owner = castSessionManager;
    statusData = status;
  }
}
