/*
 * Keeps a LinearLayout root with an ImageView and two TextViews. The caller passes them already
 * resolved, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final TextView descriptionView;

   @NonNull
   public final TextView titleView;

   /**
    * titleView comes first and descriptionView last. Both are TextViews, so swapping them compiles
    * but puts each text in the other's view.
    */
   public SimpleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
       @NonNull ImageView imageView, @NonNull TextView descriptionView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.descriptionView = descriptionView;
      this.titleView = titleView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
