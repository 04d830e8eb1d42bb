/*
 * Binds a RelativeLayout root that holds a LinearLayout, a StandardGSYVideoPlayer and a
 * NoScrollViewPager. Both inflate overloads create the view tree and then hand the root to bind,
 * which resolves each child by id. bind can also be called on a root inflated elsewhere. On every
 * path, a missing child ends in a NullPointerException that names it.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.duohuo.magapp.wjdaily.ui.custom.NoScrollViewPager;

public final class VideoPagerBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final NoScrollViewPager viewPagerVideo;

   @NonNull
   public final StandardGSYVideoPlayer videoPlayer;

   public VideoPagerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
       @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull NoScrollViewPager viewPagerVideo) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.viewPagerVideo = viewPagerVideo;
      this.videoPlayer = videoPlayer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to its window or view
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root, which bind needs, rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_main_viewpager, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The lookup order is contentLayout, videoPlayer, viewPagerVideo. If videoPlayer is missing,
    // id stays R.id.videoPlayer, viewPagerVideo is never searched, and the exception names
    // videoPlayer.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewPagerVideo;
      NoScrollViewPager viewPagerVideo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerVideo == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws a ClassCastException even when all
      // three children were found.
      return new VideoPagerBinding((RelativeLayout) rootView, contentLayout, videoPlayer, viewPagerVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
