/*
 * Binds R.layout.item_topic_news into a LinearLayout root with a NewsFontTextView, an image and
 * two TextViews. inflate creates the tree, attaches it to parent only on request, and hands it to
 * bind. bind looks the four children up in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class ItemTopicNewsBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView imgView;

   /**
    * timeView and promptView are both TextView, so swapping them in a constructor call compiles
    * and binds the wrong views.
    */
   @NonNull
   public final TextView timeView;

   @NonNull
   public final TextView promptView;

   @NonNull
   public final NewsFontTextView contentWenjianView;

   /**
    * contentWenjianView is the second argument though declared last. The other three follow field
    * order.
    */
   public ItemTopicNewsBinding(@NonNull LinearLayout rootView, @NonNull NewsFontTextView contentWenjianView,
       @NonNull ImageView imgView, @NonNull TextView timeView, @NonNull TextView promptView) {
      this.rootView = rootView;
      this.imgView = imgView;
      this.timeView = timeView;
      this.promptView = promptView;
      this.contentWenjianView = contentWenjianView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

  @NonNull
  public static ItemTopicNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is done by hand below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.item_topic_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicNewsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById casts to NewsFontTextView at this assignment, so a view of another type
      // under this id throws ClassCastException.
      id = R.id.contentWenjianView;
      NewsFontTextView contentWenjianView = ViewBindings.findChildViewById(rootView, id);
      if (contentWenjianView == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.promptView;
      TextView promptView = ViewBindings.findChildViewById(rootView, id);
      if (promptView == null) {
        break missingId;
      }

      return new ItemTopicNewsBinding((LinearLayout) rootView, contentWenjianView, imgView, timeView, promptView);
    }
    // For example, if imgView and promptView are missing, id holds imgView because its lookup
    // breaks first, so the message names imgView only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
