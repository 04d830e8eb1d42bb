package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

public final class ItemCircleGoodCardBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RelativeLayout contentLayout;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final CircleImageView avatarView;

   @NonNull
   public final ImageView badgeView;

   @NonNull
   public final TextView timeView;

   public ItemCircleGoodCardBinding(@NonNull LinearLayout rootView, @NonNull TextView nameView,
       @NonNull CircleImageView avatarView, @NonNull TextView titleView,
       @NonNull RelativeLayout contentLayout, @NonNull ImageView badgeView, @NonNull TextView timeView) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.nameView = nameView;
      this.titleView = titleView;
      this.avatarView = avatarView;
      this.badgeView = badgeView;
      this.timeView = timeView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * Inflates against parent so its layout params apply, but attaches by hand only when asked.
    * Passing true for attachToParent with a null parent throws at addView.
    */
   @NonNull
   public static ItemCircleGoodCardBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558551, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // Each failed lookup breaks here with id left at the view just searched. The thrown message
      // therefore reports the first of the six that is absent, not all of them.
      missingId: {
        id = 2131362112;
        TextView nameView = ViewBindings.findChildViewById(root, id);
        if (nameView == null) {
          break missingId;
        }
        id = 2131362328;
        CircleImageView userAvatar = ViewBindings.findChildViewById(root, id);
        if (userAvatar == null) {
          break missingId;
        }
        id = 2131362613;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
          break missingId;
        }
        id = 2131362654;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(root, id);
        if (contentLayout == null) {
          break missingId;
        }
        id = 2131362655;
        ImageView userIcon = ViewBindings.findChildViewById(root, id);
        if (userIcon == null) {
          break missingId;
        }
        id = 2131362683;
        TextView userTime = ViewBindings.findChildViewById(root, id);
        if (userTime != null) {
          // Arguments must follow the constructor's order: userAvatar becomes avatarView, userIcon
          // becomes badgeView and userTime becomes timeView.
          return new ItemCircleGoodCardBinding((LinearLayout) root, nameView, userAvatar, titleView, contentLayout, userIcon, userTime);
        }
      }
      // getResourceName throws Resources.NotFoundException if id is not a known resource.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
