/*
 * Inflates R.layout.item_index_news_video into a LinearLayout root and binds five required
 * children: a NewsFontTextView, three TextViews and a StandardGSYVideoPlayer. Three fields take
 * ids with other names: authorView comes from sourceView, subtitleView from topView and
 * videoPlayer from videoView. A missing child aborts with a NullPointerException that names its
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class ItemIndexNewsVideoBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView authorView;

   @NonNull
   public final NewsFontTextView contentView;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final TextView subtitleView;

   /**
    * Bound under R.id.videoView. The player comes from the GSYVideoPlayer library and is only
    * stored here, not configured.
    */
   @NonNull
   public final StandardGSYVideoPlayer videoPlayer;

   /**
    * authorView, timeView and subtitleView are consecutive TextView parameters, so swapping them
    * compiles and binds the wrong fields.
    */
   public ItemIndexNewsVideoBinding(@NonNull LinearLayout rootView, @NonNull NewsFontTextView contentView,
       @NonNull TextView authorView, @NonNull TextView timeView, @NonNull TextView subtitleView,
       @NonNull StandardGSYVideoPlayer videoPlayer) {
      this.rootView = rootView;
      this.authorView = authorView;
      this.contentView = contentView;
      this.timeView = timeView;
      this.subtitleView = subtitleView;
      this.videoPlayer = videoPlayer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * parent supplies layout params. The view is attached only when attachToParent is true, and
    * that case needs a non-null parent.
    */
   @NonNull
   public static ItemIndexNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach false and adding by hand keeps the parent's layout params while
      // still returning the inflated root itself.
      View root = inflater.inflate(R.layout.item_index_news_video, parent, false);
      if (attachToParent) {
        // This runs before the lookups, so a missing child throws after root is already in parent.
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // Lookups stop at the first null. id is left at that view's resource id so the exception
      // names it.
      missingId: {
        id = R.id.contentView;
        NewsFontTextView contentView = ViewBindings.findChildViewById(root, id);
        if (contentView == null) {
          break missingId;
        }
        id = R.id.sourceView;
        // NewsCardBinding binds this same resource id as its title. Resource ids are shared across
        // layouts, so the meaning comes from the field, not the id.
        TextView authorView = ViewBindings.findChildViewById(root, id);
        if (authorView == null) {
          break missingId;
        }
        id = R.id.timeView;
        TextView timeView = ViewBindings.findChildViewById(root, id);
        if (timeView == null) {
          break missingId;
        }
        id = R.id.topView;
        // findChildViewById casts to TextView at this assignment, so a view of another type under
        // topView throws ClassCastException.
        TextView subtitleView = ViewBindings.findChildViewById(root, id);
        if (subtitleView == null) {
          break missingId;
        }
        id = R.id.videoView;
        StandardGSYVideoPlayer videoPlayer = ViewBindings.findChildViewById(root, id);
        if (videoPlayer != null) {
          // Argument order matches the constructor: contentView second, then author, time,
          // subtitle and player.
          return new ItemIndexNewsVideoBinding((LinearLayout) root, contentView, authorView, timeView, subtitleView, videoPlayer);
        }
      }
      // For example, if timeView and videoView are both absent, id still holds timeView here,
      // because that lookup broke out first.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
