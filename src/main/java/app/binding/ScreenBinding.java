/*
 * Inflates the screen layout and finds a title text, a RecyclerView, a SmartRefreshLayout and an
 * included toolbar in one method, with no separate bind. Each lookup records its id first, so a
 * failure throws with the name of the first missing view. The finished binding holds all four
 * parts plus the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.R;

public final class ScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final UserCardBinding toolbar;

  public ScreenBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull UserCardBinding toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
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
   * Takes no parent, so the root is never attached here and gets no container layout params;
   * callers attach getRoot themselves.
   */
  @NonNull
  public static ScreenBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.screen, null, false);
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Uses R.id.title_view, so the layout must declare that exact id or every inflate throws.
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // An included layout: the view with this id is the root of the include, and it is handed to
      // UserCardBinding.bind instead of being stored as a View.
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(root, id);
      if (toolbarView == null) {
        break missingId;
      }
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new ScreenBinding((RelativeLayout) root, titleView, recyclerView, refreshLayout,
          toolbar);
    }
    // Reached only after a break; the saved id becomes a resource name in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
