/*
 * Inflates the activity_topic_article layout and finds a RecyclerView, a SmartRefreshLayout and an
 * included toolbar, keeping them in final fields. Both inflate overloads pass the new tree to
 * bind. bind looks the views up in order, wraps the toolbar include in a UserCardBinding, and
 * either builds the binding or throws an exception naming the first id it did not find.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListWithTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserCardBinding toolbar;

  public RefreshListWithTitleBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull UserCardBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static RefreshListWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root; it is added to parent only when attachToParent is true,
   * so parent must then be non-null.
   */
  @NonNull
  public static RefreshListWithTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_topic_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is recyclerView, refreshLayout, toolbar, and each id is saved before its lookup. If all
   * three are absent, the message names recyclerView.
   */
  @NonNull
  public static RefreshListWithTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The whole include root goes to the nested bind, which handles the toolbar's inner views.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new RefreshListWithTitleBinding((LinearLayout) rootView, recyclerView, refreshLayout, toolbar);
    }
    // Runs only after a break; the saved id becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
