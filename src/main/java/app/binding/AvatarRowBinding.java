/*
 * Binds item_attention, a row with a name, a circular avatar and a subtitle. inflate inflates the
 * layout unattached, optionally adds it to parent, then delegates to bind. bind resolves the three
 * children in the order name, avatar, subtitle, and either builds the binding around the root or
 * throws NullPointerException with the resource name of the first missing id.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a name, a CircleImageView avatar and a subtitle under a RelativeLayout root. getRoot() returns
 * the root.
 */
public final class AvatarRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView subtitle;

  public AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull CircleImageView avatar, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.name = name;
    this.avatar = avatar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root, not parent; parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so on break it still holds the id that failed; with
    // name present but avatar absent, the message names avatar and subtitle is never looked up.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.avatar;
      // The view under this id must really be a CircleImageView; a view of another type fails with
      // ClassCastException at this assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed.
      return new AvatarRowBinding((RelativeLayout) rootView, name, avatar, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
