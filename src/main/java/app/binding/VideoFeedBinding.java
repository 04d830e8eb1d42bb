package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

/**
 * Holds a video feed: a NormalVideoPlayer with a cover image, a header layout with a title, a
 * RecyclerView and a nested toolbar binding.
 */
public final class VideoFeedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  /**
   * Kept by reference only. This binding never starts, pauses or releases the player, so its
   * lifecycle is up to the holder of the binding.
   */
  @NonNull
  public final NormalVideoPlayer videoPlayer;

  public VideoFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull IncludedLayoutBinding toolbar,
      @NonNull NormalVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
