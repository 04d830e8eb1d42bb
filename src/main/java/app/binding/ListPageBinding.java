/*
 * Inflates list_page with no parent and binds it in one method. It finds a RecyclerView, a
 * SmartRefreshLayout and an included header, wraps the header with UserCardBinding.bind, and
 * stores all three with the LinearLayout root. Any missing id ends in NullPointerException naming
 * the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserCardBinding header;

  public ListPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull UserCardBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is never attached and its root keeps no layout
    // parameters from a parent; the caller must add getRoot() to a hierarchy itself.
    View root = inflater.inflate(R.layout.list_page, null, false);
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      // This id is refresh_layout, with an underscore; RefreshPanelBinding looks up
      // R.id.refreshLayout instead.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }
      // A failure inside the header's own lookups throws from UserCardBinding.bind and names a
      // header child id.
      UserCardBinding binding_header = UserCardBinding.bind(header);

      // The root cast runs last, so a wrong root type surfaces only after all lookups succeed.
      return new ListPageBinding((LinearLayout) root, list, refreshLayout, binding_header);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
