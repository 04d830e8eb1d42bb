/*
 * Inflates the activity_tv_detail layout and finds a title, a subtitle, a RecyclerView, a
 * SmartRefreshLayout, a NormalVideoPlayer and two included blocks. One include is wrapped in a
 * TextRowBinding and the other in a UserCardBinding. Both inflate overloads go through bind, which
 * checks each id in order and either builds the binding or throws an exception naming the first
 * one it could not find.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

public final class VideoDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * A nested TextRowBinding, not a View, built from the include found under R.id.header; its inner
   * views are reached through it.
   */
  @NonNull
  public final TextRowBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserCardBinding toolbar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NormalVideoPlayer videoPlayer;

  public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull TextRowBinding header, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull UserCardBinding toolbar,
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

  /**
   * Passes a null parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added only when attachToParent is true, so parent
   * must be non-null then.
   */
  @NonNull
  public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is titleView, header, recyclerView, refreshLayout, toolbar, subtitleView, videoPlayer,
   * with id saved before each lookup. If both recyclerView and videoPlayer are absent, the message
   * names recyclerView.
   */
  @NonNull
  public static VideoDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Runs before the later lookups, so TextRowBinding.bind has already run even if a view
      // further down turns out to be missing.
      TextRowBinding header = TextRowBinding.bind(headerView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The whole include root goes to UserCardBinding.bind, which handles the toolbar's inner
      // views.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NormalVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new VideoDetailBinding((LinearLayout) rootView, titleView, header, recyclerView, refreshLayout, toolbar, subtitleView, videoPlayer);
    }
    // Runs only after a break; the saved id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
