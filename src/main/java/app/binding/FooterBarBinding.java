/*
 * Wraps an already inflated view whose root is a LinearLayout, keeping its icon, arrow,
 * RelativeLayout container, LinearLayout row and label. Callers inflate the layout themselves and
 * pass its root to bind. bind checks the five ids in order and throws NullPointerException naming
 * the first one absent, or returns the constructed binding.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FooterBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView label;

  public FooterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView arrow, @NonNull RelativeLayout container, @NonNull LinearLayout row,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.row = row;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: icon and arrow found, container missing; id is R.id.container at the break, row and
    // label are skipped, and the message names container.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.container;
      // Each assignment also checks the view's type, so a view of another class under this id
      // fails with ClassCastException.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Casting here means a root of any other type fails with ClassCastException only after all
      // five children were found.
      return new FooterBarBinding((LinearLayout) rootView, icon, arrow, container, row, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
