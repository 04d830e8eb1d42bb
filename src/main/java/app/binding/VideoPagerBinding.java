package app.binding;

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

   /**
    * videoPlayer precedes viewPagerVideo in the arguments, the reverse of the field order.
    */
   public VideoPagerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout contentLayout,
       @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull NoScrollViewPager viewPagerVideo) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.viewPagerVideo = viewPagerVideo;
      this.videoPlayer = videoPlayer;
   }

   /**
    * Returns the RelativeLayout given to the constructor, never a child.
    */
   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
