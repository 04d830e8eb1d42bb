/*
 * Keeps typed references to a horizontal scroll view with its content row, and to a refreshable
 * recycler list, all under a linear-layout root. The caller supplies every view through the
 * constructor, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RecyclerView scrollViewList;

  @NonNull
  public final SmartRefreshLayout scrollViewSmartView;

  public ScrollListBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollView, @NonNull RecyclerView scrollViewList,
      @NonNull SmartRefreshLayout scrollViewSmartView, @NonNull LinearLayout scrollContent) {
    // The constructor takes scrollContent last while the fields list it first, so arguments must
    // follow the signature order.
    this.rootView = rootView;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.scrollViewList = scrollViewList;
    this.scrollViewSmartView = scrollViewSmartView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
