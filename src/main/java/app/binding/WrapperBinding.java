/*
 * Binds activity_wjno. The three-argument inflate inflates the layout unattached, attaches it when
 * asked, and calls bind; the one-argument form forwards with a null parent and false. bind
 * requires a LinearLayout under R.id.header1 and an included view under R.id.header, wraps the
 * latter with UserCardBinding.bind, and builds the binding. A missing id ends in
 * NullPointerException naming it.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a nested UserCardBinding header under a LinearLayout root. getRoot() returns the root.
 */
public final class WrapperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UserCardBinding header;

  public WrapperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header1,
      @NonNull UserCardBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_wjno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WrapperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // header1 is checked before header, so when both are missing the message names header1.
    missingId: {
      id = R.id.header1;
      LinearLayout header1 = ViewBindings.findChildViewById(rootView, id);
      if (header1 == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // UserCardBinding.bind does its own five lookups and throws its own NullPointerException, so
      // an error here can name a header child id.
      UserCardBinding header = UserCardBinding.bind(headerView);

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      return new WrapperBinding((LinearLayout) rootView, header1, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
