/*
 * Forwards a volume value to the owner client's listener when run. The listener must already be
 * set, since it is called without a null check.
 */
package app.cast;

public final class SetVolumeRunnable implements Runnable {
  public final CastSessionManager owner;
  public final int volume;

  @Override
  public final void run() {
    final CastSessionManager castSessionManager = owner;
    final int value = volume;
    castSessionManager.client.listener.onVolumeChanged(value);
  }

  public SetVolumeRunnable(final CastSessionManager castSessionManager, final int volume) {
    super();
    owner = castSessionManager;
    this.volume = volume;
  }
}
