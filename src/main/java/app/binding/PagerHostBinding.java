package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a title TextView and a ViewPager under a RelativeLayout root. getRoot() returns that root.
 */
public final class PagerHostBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager pager;

  public PagerHostBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.title = title;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
