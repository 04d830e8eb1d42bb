package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the player overlay's root, title and overlay layout. Fields are final and set once in the
 * constructor; getRoot returns the RelativeLayout passed as rootView.
 */
public final class PlayerOverlayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RelativeLayout overlayLayout;

  public PlayerOverlayBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton playButton,
      @NonNull TextView titleView, @NonNull TextView durationView,
      @NonNull RelativeLayout overlayLayout, @NonNull RelativeLayout controlLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView playIcon,
      @NonNull ImageView pauseIcon, @NonNull ImageView fullscreenIcon,
      @NonNull ImageView backIcon, @NonNull SurfaceView surfaceView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.overlayLayout = overlayLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
