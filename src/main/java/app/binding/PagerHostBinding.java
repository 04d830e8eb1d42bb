package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import y2.a_2;

/**
 * Holds a title TextView and a ViewPager under a RelativeLayout root. a() returns that root.
 */
public final class PagerHostBinding implements a_2 {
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
  public View a() {
    return rootView;
  }

}
