/*
 * Inflates the activity_capture layout and, through bind, confirms that twelve named child views
 * exist under its root before building the binding. The instance exposes the RelativeLayout root,
 * a title text and an overlay layout. Both inflate overloads end in bind, which throws an
 * exception naming the first id it could not find, so a layout lacking any one of the twelve views
 * cannot be bound.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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

  /**
   * Passes a null parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so layout params can come from parent. The root is
   * then added only when attachToParent is true, and parent must be non-null in that case.
   */
  @NonNull
  public static PlayerOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order: playButton, titleView, durationView, overlayLayout,
   * controlLayout, bottomLayout, playIcon, pauseIcon, fullscreenIcon, backIcon, surfaceView,
   * shadowView. id is set before each one, so a break leaves it naming the first absent view. For
   * example, with both durationView and shadowView absent, the message names durationView.
   */
  @NonNull
  public static PlayerOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.controlLayout;
      RelativeLayout controlLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.pauseIcon;
      ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      id = R.id.fullscreenIcon;
      ImageView fullscreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenIcon == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.shadowView;
      // Looked up as a plain View, so any view type under this id passes the check.
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new PlayerOverlayBinding((RelativeLayout) rootView, playButton, titleView, durationView, overlayLayout, controlLayout, bottomLayout, playIcon, pauseIcon, fullscreenIcon, backIcon, surfaceView, shadowView);
    }
    // Reached only through a break. The saved id is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
