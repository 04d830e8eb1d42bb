/*
 * Holds a RelativeLayout root with a LinearLayout, a RecyclerView and an ImageView. The caller
 * passes all of them to the constructor already resolved, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final LinearLayout llLayout;

   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final ImageView iconView;

   /**
    * headerView and iconView share the type ImageView, so swapping those two arguments compiles
    * but binds the wrong view to iconView.
    */
   public ListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headerView,
       @NonNull RecyclerView recyclerView, @NonNull ImageView iconView, @NonNull LinearLayout llLayout) {
      this.rootView = rootView;
      this.llLayout = llLayout;
      this.recyclerView = recyclerView;
      this.iconView = iconView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
