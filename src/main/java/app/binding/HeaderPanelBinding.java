/*
 * Binds activity_live_list, whose LinearLayout root holds a RecyclerView and an included header
 * wrapped by UserCardBinding. The no-parent inflate forwards to the three-argument form with null
 * and false. That form inflates the layout and calls bind, which finds the list, finds the header
 * view, and hands it to UserCardBinding.bind before building this binding.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView plus a nested UserCardBinding header. getRoot() returns the LinearLayout root.
 */
public final class HeaderPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final UserCardBinding header;

  public HeaderPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull UserCardBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false the null parent is never touched, and the root gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // UserCardBinding.bind runs its own lookups inside the header view and throws its own
      // NullPointerException, so a failure here can name a header child rather than list or
      // header. It also requires the header view to be a LinearLayout.
      UserCardBinding header = UserCardBinding.bind(headerView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new HeaderPanelBinding((LinearLayout) rootView, list, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
