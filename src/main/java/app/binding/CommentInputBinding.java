/*
 * Keeps final references to a LinearLayout root, two ImageViews, an EditText and a TextView. All
 * of them are set once through the constructor. No lookup happens here, so the caller must pass
 * views it has already found, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommentInputBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView iconLeft;

   @NonNull
   public final EditText contentView;

   @NonNull
   public final TextView footerView;

   @NonNull
   public final ImageView iconRight;

   /**
    * The two ImageViews share a type, so swapping iconLeft and iconRight compiles but binds each
    * to the other's view.
    */
   public CommentInputBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLeft,
       @NonNull EditText contentView, @NonNull TextView footerView, @NonNull ImageView iconRight) {
      this.rootView = rootView;
      this.iconLeft = iconLeft;
      this.contentView = contentView;
      this.footerView = footerView;
      this.iconRight = iconRight;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
