package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a horizontal scroll view, a RecyclerView and a LinearLayout tab container under a
 * LinearLayout root. getRoot() returns the root.
 */
public final class ScrollTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout tabContainer;

  /**
   * The constructor only stores references. Nothing is looked up or checked here.
   */
  public ScrollTabBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull RecyclerView list,
      @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.list = list;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
