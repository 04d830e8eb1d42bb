/*
 * Inflates the comment list item layout and binds its five named children into final fields.
 * inflate builds the view tree and hands it to bind, which looks up each child by id in a fixed
 * order. bind either returns a binding or throws naming the first id it could not find, and a
 * binding is only valid for the one view tree it was built from.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView nickTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final View topLine;

  public ItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView detailTextView, @NonNull TextView nickTextView,
      @NonNull TextView tagTextView, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.detailTextView = detailTextView;
    this.nickTextView = nickTextView;
    this.tagTextView = tagTextView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root.
    // Attaching is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere. rootView must be a LinearLayout, or the cast at
   * the end throws ClassCastException even when every child is found.
   */
  @NonNull
  public static ItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bottomLine;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.detailTextView;
      TextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }

      id = R.id.nickTextView;
      TextView nickTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickTextView == null) {
        break missingId;
      }

      id = R.id.tagTextView;
      TextView tagTextView = ViewBindings.findChildViewById(rootView, id);
      if (tagTextView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      return new ItemBinding((LinearLayout) rootView, bottomLine, detailTextView, nickTextView, tagTextView, topLine);
    }
    // id still holds the last id tried, so a layout lacking tagTextView and topLine reports only
    // tagTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
