/*
 * Binds a RelativeLayout-rooted layout that holds an ImageView, a LinearLayout and a RecyclerView.
 * inflate creates the tree without a parent and then finds each child in a fixed order. It returns
 * a fully filled binding, or it throws on the first child that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.R;

public final class ImageListBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final LinearLayout containerLayout;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final RecyclerView rvImage;

   /**
    * The constructor takes the ImageView before the LinearLayout, unlike the field order, so
    * callers must follow this argument order.
    */
   public ImageListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
       @NonNull LinearLayout containerLayout, @NonNull RecyclerView rvImage) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.imageView = imageView;
      this.rvImage = rvImage;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static ImageListBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the root gets no layout params from a container and nothing attaches
      // it; the caller must add it to a window or view itself.
      View root = inflater.inflate(R.layout.dialog_channel, null, false);
      // id holds the first required view that could not be found
      int id;
      // The lookups run in the order closeView, container, mRecyclerView. If container is missing,
      // for example, id stays R.id.container, mRecyclerView is never searched, and the exception
      // names container.
      missingId: {
        id = R.id.closeView;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView == null) {
          break missingId;
        }
        id = R.id.container;
        LinearLayout llBack = ViewBindings.findChildViewById(root, id);
        if (llBack == null) {
          break missingId;
        }
        id = R.id.mRecyclerView;
        RecyclerView rvImage = ViewBindings.findChildViewById(root, id);
        if (rvImage != null) {
          // The cast requires the layout's root to be a RelativeLayout.
          return new ImageListBinding((RelativeLayout) root, imageView, llBack, rvImage);
        }
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
