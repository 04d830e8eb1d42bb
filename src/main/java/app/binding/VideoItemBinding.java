/*
 * Inflates the activity_video_player layout and finds a cover ImageView and a NormalVideoPlayer
 * under a RelativeLayout root. Both inflate overloads end in bind. bind checks the two ids in
 * order and either builds the binding or throws an exception naming the first one it could not
 * find.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

public final class VideoItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final NormalVideoPlayer videoPlayer;

  public VideoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
      @NonNull NormalVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays unattached and gets no container layout params.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent only when attachToParent is true, and
   * parent must be non-null in that case.
   */
  @NonNull
  public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * coverImage is checked before videoPlayer, and id is saved before each lookup. If both are
   * absent, the message names coverImage.
   */
  @NonNull
  public static VideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NormalVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new VideoItemBinding((RelativeLayout) rootView, coverImage, videoPlayer);
    }
    // Runs only after a break; the saved id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
