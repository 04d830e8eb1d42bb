package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.ui.circle.ExpandTextView;

/**
 * Holds an expandable-text item: avatar, title, count, an ExpandTextView, a refreshable
 * RecyclerView and a nested toolbar binding.
 */
public final class ExpandableItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  /**
   * Typed as ExpandTextView rather than TextView, so no cast is needed to use it as one.
   */
  @NonNull
  public final ExpandTextView expandText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  @NonNull
  public final TextView countView;

  public ExpandableItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ExpandTextView expandText, @NonNull ImageView avatarView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull IncludedLayoutBinding toolbar, @NonNull TextView countView) {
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
}
