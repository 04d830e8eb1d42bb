package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Holds eight final view references for a RelativeLayout screen built around a
 * StandardGSYVideoPlayer. All of them are set only through the constructor, with views the caller
 * has already found. getRoot returns the RelativeLayout.
 */
public final class VideoPlayerBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final LinearLayout containerLayout;

   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final LinearLayout bottomLayout;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView subtitleView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final StandardGSYVideoPlayer videoPlayer;

   /**
    * Parameter order differs from field order, and several arguments share a type (two
    * RelativeLayouts, two LinearLayouts, two TextViews), so swapping them compiles but binds the
    * wrong views.
    */
   public VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout containerLayout,
       @NonNull LinearLayout bottomLayout, @NonNull TextView titleView,
       @NonNull StandardGSYVideoPlayer videoPlayer, @NonNull TextView subtitleView,
       @NonNull RelativeLayout headerLayout, @NonNull ImageView imageView) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.headerLayout = headerLayout;
      this.bottomLayout = bottomLayout;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.imageView = imageView;
      this.videoPlayer = videoPlayer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
