/*
 * Inflates user_row and binds it in one method. inflate inflates the layout unattached, adds it to
 * parent when asked, then finds name and avatar below the root. It returns a binding over the
 * LinearLayout root, or throws NullPointerException naming the first missing id.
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

import net.duohuo.magapp.wjdaily.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView avatar;

  public UserRowBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull ImageView avatar) {
    this.rootView = rootView;
    this.name = name;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, which the lookups below
    // rely on. With attachToParent true, parent must be non-null.
    View rootView = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: name is absent, so the break happens with id at R.id.name and avatar is never
    // searched.
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The avatar id here is R.id.user_avatar, not the R.id.avatar that UserCardBinding and
      // VideoItem2Binding look up.
      id = R.id.user_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException after both lookups
      // succeed.
      return new UserRowBinding((LinearLayout) rootView, name, avatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
