/*
 * Inflates the activity_tv layout and finds a cover image, a header RelativeLayout, a title, a
 * RecyclerView, an included toolbar and a NormalVideoPlayer under a LinearLayout root. Both
 * inflate overloads pass the tree to bind. bind looks each view up in order, wraps the toolbar
 * include in a UserCardBinding, and either returns the binding or throws an exception naming the
 * first missing id.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.videoplayer.NormalVideoPlayer;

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
  public final UserCardBinding toolbar;

  @NonNull
  public final NormalVideoPlayer videoPlayer;

  public VideoFeedBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull RelativeLayout headerLayout, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull UserCardBinding toolbar,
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

  /**
   * Passes a null parent, so the root is neither attached nor given container layout params.
   */
  @NonNull
  public static VideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching so layout params can come from it. The root is added
   * only when attachToParent is true, and parent must be non-null then.
   */
  @NonNull
  public static VideoFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is coverImage, headerLayout, titleView, recyclerView, toolbar, videoPlayer, and each id
   * is saved before its lookup. With headerLayout and videoPlayer both absent, the message names
   * headerLayout.
   */
  @NonNull
  public static VideoFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs before videoPlayer is checked, so the nested bind has already run even when that last
      // lookup fails.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      id = R.id.videoPlayer;
      NormalVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new VideoFeedBinding((LinearLayout) rootView, coverImage, headerLayout, titleView, recyclerView, toolbar, videoPlayer);
    }
    // Reached only through a break; the saved id is turned back into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
