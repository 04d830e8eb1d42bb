package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import y2.a_2;

/**
 * Holds a RecyclerView and a SmartRefreshLayout under a LinearLayout root. Unlike
 * RefreshListBinding2, the refresh layout is separate from the root.
 */
public final class RefreshPanelBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public RefreshPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }

}
