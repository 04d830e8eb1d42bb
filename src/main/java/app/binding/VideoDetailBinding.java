package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

/**
 * Holds a video detail screen: a NormalVideoPlayer, title and subtitle TextViews, a refreshable
 * RecyclerView and two nested bindings.
 */
public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * A TextRowBinding, not a View; its views are reached through it.
   */
  @NonNull
  public final TextRowBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  @NonNull
  public final TextView subtitleView;

  /**
   * Held by reference only; nothing in this class controls playback or releases the player.
   */
  @NonNull
  public final NormalVideoPlayer videoPlayer;

  public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextRowBinding header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull IncludedLayoutBinding toolbar,
      @NonNull TextView subtitleView, @NonNull NormalVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.subtitleView = subtitleView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
