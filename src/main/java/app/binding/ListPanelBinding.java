/*
 * Holds final references to a list panel under a LinearLayout root: a nested header binding, a
 * RecyclerView, a divider and left and right icons. There is no inflate or bind, so the caller
 * builds every part, the nested binding included, and hands them to the constructor. getRoot
 * returns the root for attaching.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LayoutLifeHeaderBinding, not a View; its views are reached through it rather than through this
   * class.
   */
  @NonNull
  public final LayoutLifeHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so only View methods are usable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull LayoutLifeHeaderBinding header,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout headerLayout,
      @NonNull View divider, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
