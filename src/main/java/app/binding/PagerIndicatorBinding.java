/*
 * Holds a RelativeLayout root together with a nested RelativeLayout, a ViewPager, a
 * ViewPagerIndicator and an ImageView, all supplied by the caller through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * There is no inflate or bind here, so the caller must locate each view and pass it in; getRoot
 * returns rootView.
 */
public final class PagerIndicatorBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ImageView imageView;

  public PagerIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout topLayout, @NonNull ViewPager pager,
      @NonNull ViewPagerIndicator indicator, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.topLayout = topLayout;
    this.pager = pager;
    this.indicator = indicator;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
