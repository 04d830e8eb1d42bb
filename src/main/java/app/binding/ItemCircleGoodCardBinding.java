/*
 * Inflates R.layout.item_circle_good_card into a LinearLayout root, attaches it to a parent if
 * asked, then finds six required children and stores them. The avatar is looked up under
 * R.id.headView and exposed as avatarView. Every other field shares its id's name. Any missing
 * child aborts with a NullPointerException naming it.
 */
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

import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

public final class ItemCircleGoodCardBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   /**
    * Declared first but passed fourth to the constructor, because fields and parameters are listed
    * in different orders.
    */
   @NonNull
   public final RelativeLayout picLayout;

   @NonNull
   public final TextView contentView;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final CircleImageView avatarView;

   @NonNull
   public final ImageView picView;

   @NonNull
   public final TextView praiseView;

   /**
    * contentView, nameView and praiseView are all TextView, so swapping any two compiles and binds
    * the wrong text view.
    */
   public ItemCircleGoodCardBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
       @NonNull CircleImageView avatarView, @NonNull TextView nameView,
       @NonNull RelativeLayout picLayout, @NonNull ImageView picView, @NonNull TextView praiseView) {
      this.rootView = rootView;
      this.picLayout = picLayout;
      this.contentView = contentView;
      this.nameView = nameView;
      this.avatarView = avatarView;
      this.picView = picView;
      this.praiseView = praiseView;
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
      // Passing parent with attach false lets the inflater build layout params from parent without
      // adding root. The manual addView below is the only attachment.
      View root = inflater.inflate(R.layout.item_circle_good_card, parent, false);
      // Attachment happens before the lookups, so if a child is missing the exception is thrown
      // after root was already added to parent.
      if (attachToParent) {
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // Each failed lookup breaks here with id left at the view just searched. The thrown message
      // therefore reports the first of the six that is absent, not all of them.
      missingId: {
        id = R.id.contentView;
        TextView contentView = ViewBindings.findChildViewById(root, id);
        if (contentView == null) {
          break missingId;
        }
        id = R.id.headView;
        // findChildViewById casts to CircleImageView at this assignment, so a plain ImageView
        // under headView throws ClassCastException rather than the missing-view error.
        CircleImageView userAvatar = ViewBindings.findChildViewById(root, id);
        if (userAvatar == null) {
          break missingId;
        }
        id = R.id.nameView;
        TextView nameView = ViewBindings.findChildViewById(root, id);
        if (nameView == null) {
          break missingId;
        }
        id = R.id.picLayout;
        RelativeLayout picLayout = ViewBindings.findChildViewById(root, id);
        if (picLayout == null) {
          break missingId;
        }
        id = R.id.picView;
        ImageView picView = ViewBindings.findChildViewById(root, id);
        if (picView == null) {
          break missingId;
        }
        id = R.id.praiseView;
        TextView praiseView = ViewBindings.findChildViewById(root, id);
        if (praiseView != null) {
          // Arguments must follow the constructor's order: userAvatar becomes avatarView.
          return new ItemCircleGoodCardBinding((LinearLayout) root, contentView, userAvatar, nameView, picLayout, picView, praiseView);
        }
      }
      // getResourceName throws Resources.NotFoundException if id is not a known resource.
      String missingId = root.getResources().getResourceName(id);
      // For example, if picLayout and praiseView are both absent, the message names picLayout,
      // because its lookup breaks out first.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
