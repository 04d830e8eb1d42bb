/*
 * Binds the R.layout.item_index_threepic layout, whose root is a LinearLayout, and exposes its
 * children as final fields. inflate creates the view tree and optionally adds it to the parent. It
 * then looks up each child by id in a fixed order. If every child is found it builds the holder;
 * otherwise it throws, naming the first id it could not find. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class ArticleItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NewsFontTextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView countText;

  public ArticleItemBinding(@NonNull LinearLayout rootView, @NonNull NewsFontTextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull TextView dateText, @NonNull TextView sourceText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.dateText = dateText;
    this.sourceText = sourceText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from parent without adding it; attachment happens separately below.
    View root = inflater.inflate(R.layout.item_index_threepic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Fields are filled from these ids: titleText from R.id.contentView, dateText from
      // R.id.sourceView and sourceText from R.id.timeView, so a change to an id in the layout
      // moves the view into a different field.
      id = R.id.contentView;
      NewsFontTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.sourceView;
      TextView dateText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView sourceText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.topView;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ArticleItemBinding((LinearLayout) root, titleText, contentLayout, dateText,
          sourceText, countText);
    }
    // Reached only through a break. getResourceName gives the id in package:type/entry form, so a
    // missing imageLayout yields a message ending in ":id/imageLayout".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
