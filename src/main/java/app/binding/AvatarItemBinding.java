/*
 * Holds typed references to an inflated row made of a LinearLayout root, a CircleImageView and a
 * TextView. inflate builds the view tree and attaches it to parent only if asked. It then looks up
 * each required child by id, and throws if one is absent, so a returned binding always has every
 * field set.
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

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

public final class AvatarItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final CircleImageView avatarView;

   @NonNull
   public final TextView titleView;

   public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarView,
       @NonNull TextView titleView) {
      this.rootView = rootView;
      this.avatarView = avatarView;
      this.titleView = titleView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static AvatarItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is called with false so that it returns the layout's own root rather than the
      // parent; attaching is done separately below.
      View root = inflater.inflate(2131558582, parent, false);
      if (attachToParent) {
        // A caller that passes attachToParent as true must also supply a non-null parent, or this
        // call throws a NullPointerException.
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // Each step sets id before it searches, so a break leaves id naming the view that failed.
      // Falling out of the block without returning means the title view was the one missing.
      missingId: {
        id = 2131362353;
        CircleImageView avatarView = ViewBindings.findChildViewById(root, id);
        if (avatarView == null) {
          break missingId;
        }
        id = 2131362613;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView != null) {
          // The cast assumes the inflated layout's root is a LinearLayout; any other root type
          // throws a ClassCastException here.
          return new AvatarItemBinding((LinearLayout) root, avatarView, titleView);
        }
      }
      // Resolves the failing id to its resource name, so the exception message says which view the
      // layout lacks.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
