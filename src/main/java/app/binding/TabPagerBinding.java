package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds a header with a divider, left, right and close icons, a TabLayout, a title and a
 * ViewPager.
 */
public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView closeIcon;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull View divider, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout headerLayout_inner, @NonNull TabLayout tabLayout,
      @NonNull TextView titleView, @NonNull ViewPager viewPager, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    // Set from headerLayout_inner, not from the headerLayout argument. That argument is not
    // stored, so this field refers to the inner RelativeLayout.
    this.headerLayout = headerLayout_inner;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
