/*
 * Turns MediaController playback events into status refreshes, so any controller state change
 * triggers the same update call whichever event fired.
 */
package app.util;

import media.MediaController;

/**
 * Calls {@code update(false)} on the target for every callback event.
 */
public final class ForwardingCallback extends MediaController.Callback {
    /**
     * Set only by the constructor; if it is null, every callback throws a NullPointerException.
     */
    public final StatusUpdater target;

    @Override
    public final void onReady() {
        this.target.update(false);
    }

    @Override
    public final void onPlay() {
        this.target.update(false);
    }

    @Override
    public final void onPause() {
        this.target.update(false);
    }

    @Override
    public final void onStop() {
        this.target.update(false);
    }

    @Override
    public final void onEnd() {
        this.target.update(false);
    }

    public ForwardingCallback(StatusUpdater target) {
        this.target = target;
    }
}
