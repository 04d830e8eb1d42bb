/*
 * Holds final references to the views of a collapsing header screen: a RelativeLayout root, an app
 * bar, title and subtitle texts, a tab strip, a round avatar, a header layout, a view pager and a
 * nested binding for an included block. There is no inflate or bind here, so whoever calls the
 * constructor must already have found every view. getRoot returns the root, for use as content or
 * for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

public final class CollapsingHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView subtitleView;

  /**
   * A nested binding, not a View; the included block's own child views are reached through it.
   */
  @NonNull
  public final UserCardBinding toolbar;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ViewPager viewPager;

  public CollapsingHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView titleView, @NonNull CoordinatorLayout appBar_inner,
      @NonNull TabLayout tabLayout, @NonNull CircleImageView avatarView,
      @NonNull TextView subtitleView, @NonNull UserCardBinding toolbar,
      @NonNull RelativeLayout headerLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
