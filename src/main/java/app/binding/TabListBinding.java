/*
 * Inflates the activity_all_apps layout and finds a RecyclerView, a DslTabLayout and an included
 * toolbar under a RelativeLayout root. Both inflate overloads hand the tree to bind. bind looks
 * each view up in order, wraps the toolbar include in a UserCardBinding, and either returns the
 * binding or throws an exception naming the first id it did not find.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.angcyo.tablayout.DslTabLayout;

public final class TabListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A DslTabLayout from the angcyo tablayout library, not the Material TabLayout that other
   * bindings here use.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final UserCardBinding toolbar;

  public TabListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull DslTabLayout tabLayout, @NonNull UserCardBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays unattached and gets no container layout params.
   */
  @NonNull
  public static TabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching. The root is added only when attachToParent is true,
   * which then needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static TabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is recyclerView, tabLayout, toolbar, with each id saved before its lookup. With
   * tabLayout and toolbar both absent, the message names tabLayout.
   */
  @NonNull
  public static TabListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include root is passed whole, so the toolbar's inner views are checked by the nested
      // bind.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new TabListBinding((RelativeLayout) rootView, recyclerView, tabLayout, toolbar);
    }
    // Runs only after a break; the saved id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
