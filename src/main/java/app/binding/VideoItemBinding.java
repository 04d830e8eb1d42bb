package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

/**
 * Holds one video row: a cover image and a NormalVideoPlayer in a RelativeLayout. Fields are
 * final, so a recycled row keeps the same player instance.
 */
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
}
