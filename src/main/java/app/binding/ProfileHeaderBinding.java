/*
 * Holds final references to a profile header under a RelativeLayout root: a title text, left,
 * right and footer LinearLayout containers, and a nested binding for an included block. All are
 * supplied by the caller, because there is no inflate or bind, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  /**
   * A nested binding, not a View; the included block's views are reached through it.
   */
  @NonNull
  public final UserCardBinding toolbar;

  @NonNull
  public final LinearLayout footerContainer;

  public ProfileHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull UserCardBinding toolbar, @NonNull LinearLayout footerContainer) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.toolbar = toolbar;
    this.footerContainer = footerContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
