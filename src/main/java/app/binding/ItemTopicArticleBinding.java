/*
 * Binds R.layout.item_topic_article. inflate creates the tree, attaches it if asked, and passes
 * the root to bind, which finds topicText, iconImage and nameText in that order. bind throws a
 * NullPointerException naming the first missing child and casts the root to LinearLayout.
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

import net.duohuo.magapp.wjdaily.ui.custom.font.TopicFontTextView;

/**
 * Holds a LinearLayout root with a TopicFontTextView, an icon and a name text. topicText accepts
 * only a TopicFontTextView or a subclass.
 */
public final class ItemTopicArticleBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopicFontTextView topicText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  public ItemTopicArticleBinding(@NonNull LinearLayout rootView,
      @NonNull TopicFontTextView topicText, @NonNull ImageView iconImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.topicText = topicText;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only for layout params. The inflater never attaches, so the addView below
    // is the only attachment, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_topic_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment comes before bind, so a missing child throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static ItemTopicArticleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.topicText;
      // findChildViewById casts at this assignment, so a plain TextView under topicText throws
      // ClassCastException, not the missing-view error.
      TopicFontTextView topicText = ViewBindings.findChildViewById(rootView, id);
      if (topicText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemTopicArticleBinding((LinearLayout) rootView, topicText, iconImage, nameText);
    }
    // For example, with iconImage and nameText both absent, bind breaks after the iconImage lookup
    // and the message names iconImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
