/*
 * Binds a LinearLayout-rooted layout that holds a NewsFontTextView, a nested LinearLayout and two
 * TextViews. inflate creates the tree and attaches it only when asked. It then looks up the four
 * children in a fixed order and returns a complete binding, or it throws with the resource name of
 * the first one not found.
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

import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class NewsFontItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final LinearLayout containerLayout;

   @NonNull
   public final TextView descriptionView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final NewsFontTextView contentView;

   /**
    * titleView and descriptionView are both TextViews, so swapping them in a call compiles but
    * shows each text in the other's view.
    */
   public NewsFontItemBinding(@NonNull LinearLayout rootView, @NonNull NewsFontTextView contentView,
       @NonNull LinearLayout containerLayout, @NonNull TextView titleView,
       @NonNull TextView descriptionView) {
      this.rootView = rootView;
      this.containerLayout = containerLayout;
      this.descriptionView = descriptionView;
      this.titleView = titleView;
      this.contentView = contentView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static NewsFontItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with false returns the layout root itself; addView below then does any
      // attaching, which requires a non-null parent.
      View root = inflater.inflate(R.layout.item_wjno_detail_threepic, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // The lookup order is contentView, imageLayout, sourceView, timeView, and id always holds
      // the one being searched, so a break leaves it on the first that is absent.
      missingId: {
        id = R.id.contentView;
        NewsFontTextView contentView = ViewBindings.findChildViewById(root, id);
        if (contentView == null) {
          break missingId;
        }
        id = R.id.imageLayout;
        // The imageLayout child is exposed through the containerLayout field.
        LinearLayout containerLayout = ViewBindings.findChildViewById(root, id);
        if (containerLayout == null) {
          break missingId;
        }
        id = R.id.sourceView;
        // The sourceView child becomes titleView and, below, the timeView child becomes
        // descriptionView.
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
          break missingId;
        }
        id = R.id.timeView;
        TextView descriptionView = ViewBindings.findChildViewById(root, id);
        if (descriptionView != null) {
          // The cast requires the inflated root to be a LinearLayout.
          return new NewsFontItemBinding((LinearLayout) root, contentView, containerLayout, titleView, descriptionView);
        }
      }
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
