/*
 * Binds a LinearLayout-rooted card that holds a NewsFontTextView, an ImageView and three
 * TextViews. inflate creates the tree and attaches it to parent only if asked. It then resolves
 * the children in a fixed order and returns the full binding, or it throws naming the first id
 * that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class NewsCardBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final NewsFontTextView contentView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final TextView subtitleView;

   /**
    * Three of the arguments are plain TextViews, so the compiler cannot catch a wrong order among
    * title, time and subtitle.
    */
   public NewsCardBinding(@NonNull LinearLayout rootView, @NonNull NewsFontTextView contentView,
       @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView timeView,
       @NonNull TextView subtitleView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.contentView = contentView;
      this.titleView = titleView;
      this.timeView = timeView;
      this.subtitleView = subtitleView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   @NonNull
   public static NewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
       boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_index_news, parent, false);
      // When attachToParent is true, parent must be non-null, or addView throws.
      if (attachToParent) {
        parent.addView(root);
      }
      // id holds the first required view that could not be found
      int id;
      // The lookup order is contentView, imgView, sourceView, timeView, topView. If imgView is
      // missing, id stays R.id.imgView, the later views are not searched, and the message names
      // imgView.
      missingId: {
        id = R.id.contentView;
        NewsFontTextView contentView = ViewBindings.findChildViewById(root, id);
        if (contentView == null) {
          break missingId;
        }
        id = R.id.imgView;
        ImageView imageView = ViewBindings.findChildViewById(root, id);
        if (imageView == null) {
          break missingId;
        }
        id = R.id.sourceView;
        // Binding is by position in the constructor call: the sourceView child becomes titleView,
        // timeView becomes timeView, and topView becomes subtitleView.
        TextView tvTitle = ViewBindings.findChildViewById(root, id);
        if (tvTitle == null) {
          break missingId;
        }
        id = R.id.timeView;
        TextView tvTitle2 = ViewBindings.findChildViewById(root, id);
        if (tvTitle2 == null) {
          break missingId;
        }
        id = R.id.topView;
        TextView tvTitle3 = ViewBindings.findChildViewById(root, id);
        if (tvTitle3 != null) {
          // The cast assumes the layout's root is a LinearLayout.
          return new NewsCardBinding((LinearLayout) root, contentView, imageView, tvTitle, tvTitle2, tvTitle3);
        }
      }
      // This line is reached after any break, or when topView alone is null.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
