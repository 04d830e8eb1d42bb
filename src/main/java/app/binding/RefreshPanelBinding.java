/*
 * Binds fragment_wjno_news. inflate inflates the layout unattached, adds it to parent if asked,
 * and calls bind. bind finds the RecyclerView under R.id.list and the SmartRefreshLayout under
 * R.id.refreshLayout. When both exist it returns a binding over the LinearLayout root; otherwise
 * it throws NullPointerException naming the first id not found, checking list before
 * refreshLayout.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a RecyclerView and a SmartRefreshLayout under a LinearLayout root. Unlike
 * RefreshList2Binding, the refresh layout is separate from the root.
 */
public final class RefreshPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_wjno_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The id here is refreshLayout in camel case, not the refresh_layout that ListPageBinding
      // uses.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException.
      return new RefreshPanelBinding((LinearLayout) rootView, list, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
