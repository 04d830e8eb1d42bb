/*
 * Binds the R.layout.item_msg layout, whose root is a RelativeLayout. inflate inflates the tree
 * and optionally attaches it, then resolves eight children by id in a fixed order. It stops at the
 * first child that is absent and throws a NullPointerException naming that id. When all are found
 * it builds the holder, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.duohuo.magapp.wjdaily.R;

public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView countText;

  public ImageTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout topLayout,
      @NonNull ImageView iconImage, @NonNull RelativeLayout textLayout, @NonNull TextView titleText,
      @NonNull View dividerView, @NonNull TextView subtitleText, @NonNull ImageView badgeImage,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.badgeImage = badgeImage;
    this.countText = countText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attachment happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Fields take their views from these ids: topLayout from R.id.bgLayout, iconImage from
      // R.id.closeView, titleText from R.id.msgContentView, dividerView from R.id.msgPointView,
      // subtitleText from R.id.timeView, badgeImage from R.id.typeImageView and countText from
      // R.id.typeNameView.
      id = R.id.bgLayout;
      RelativeLayout topLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.headLayout;
      RelativeLayout textLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.msgContentView;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.msgPointView;
      // Typed as a plain View, so any view class carrying this id satisfies the lookup.
      View dividerView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.typeImageView;
      ImageView badgeImage = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.typeNameView;
      TextView countText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ImageTextBinding((RelativeLayout) root, topLayout, iconImage, textLayout,
          titleText, dividerView, subtitleText, badgeImage, countText);
    }
    // Lookups run in order, so when several views are missing only the earliest is reported. With
    // both closeView and timeView absent, the message names closeView.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
