/*
 * Inflates the activity_fm_detail layout and finds its required child views once, keeping them in
 * final fields so callers skip repeated lookups. Both inflate overloads end in bind. bind fetches
 * each child in a fixed order, wraps the included toolbar view in a UserCardBinding and builds the
 * instance, or throws naming the first id it could not find. The layout's root must be a
 * LinearLayout, since bind casts it.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.ui.circle.ExpandTextView;

public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ExpandTextView expandText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Built by UserCardBinding.bind from the view found under R.id.toolbar, so that block's child
   * views are reached through this object.
   */
  @NonNull
  public final UserCardBinding toolbar;

  @NonNull
  public final TextView countView;

  public ExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ExpandTextView expandText, @NonNull ImageView avatarView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull UserCardBinding toolbar, @NonNull TextView countView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.expandText = expandText;
    this.avatarView = avatarView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.countView = countView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays unattached.
   */
  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root can still take layout params from
   * parent, then adds it by hand only when attachToParent is true. In that case parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fm_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so after a break the variable still names the view that
   * failed. The checks run titleView, expandText, avatarView, recyclerView, refreshLayout,
   * toolbar, countView. For example, if both avatarView and countView are absent, the error names
   * avatarView.
   */
  @NonNull
  public static ExpandableItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.expandText;
      ExpandTextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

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
      // The nested bind runs here, before countView is checked, so it has already run even when
      // that later lookup fails.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ExpandableItemBinding((LinearLayout) rootView, titleView, expandText, avatarView, recyclerView, refreshLayout, toolbar, countView);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
