/*
 * Holds final references to a panel's views under a RelativeLayout root: a RecyclerView, a
 * divider, left and right icons, a header RelativeLayout and a footer LinearLayout. There is no
 * inflate or bind, so the caller passes every view to the constructor, and getRoot returns the
 * root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GridPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  public GridPanelBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout headerLayout, @NonNull View divider, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RelativeLayout headerLayout_inner,
      @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    // The headerLayout field is assigned from the headerLayout_inner argument, not from the
    // headerLayout argument.
    this.headerLayout = headerLayout_inner;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
