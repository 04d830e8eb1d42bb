/*
 * Holds the points screen's views, with the title bar kept as a nested UserCardBinding rather than
 * a bare view. It has no inflate or bind: every part comes through the constructor and is stored
 * in final fields, and getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.duohuo.magapp.wjdaily.ui.custom.ShadowLayout;

/**
 * Binding of activity_my_score, the points screen, built by MySocreActivity from the views it
 * looks up.
 */
public final class MySocreViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dayLayout;

  @NonNull
  public final TextView todayScore;

  @NonNull
  public final TextView totalScore;

  /**
   * Typed as the app's ShadowLayout, not a platform layout.
   */
  @NonNull
  public final ShadowLayout layout;

  @NonNull
  public final TextView signedView;

  @NonNull
  public final TextView signTip;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A binding, not a view; the title bar's own views are reached through it.
   */
  @NonNull
  public final UserCardBinding titleBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout weekContainer;

  public MySocreViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dayLayout,
      @NonNull TextView todayScore,
      @NonNull TextView totalScore,
      @NonNull ShadowLayout layout,
      @NonNull TextView signedView,
      @NonNull TextView signTip,
      @NonNull TextView signButton,
      @NonNull TabLayout tabLayout,
      @NonNull UserCardBinding titleBar,
      @NonNull ViewPager pager,
      @NonNull LinearLayout weekContainer) {
    this.rootView = rootView;
    this.dayLayout = dayLayout;
    this.todayScore = todayScore;
    this.totalScore = totalScore;
    this.layout = layout;
    this.signedView = signedView;
    this.signTip = signTip;
    this.signButton = signButton;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.pager = pager;
    this.weekContainer = weekContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
