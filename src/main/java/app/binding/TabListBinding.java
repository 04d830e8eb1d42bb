package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Holds a list with a DslTabLayout and a nested toolbar binding. This class only keeps references;
 * it does not connect the tabs to the list.
 */
public final class TabListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  public TabListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull DslTabLayout tabLayout, @NonNull IncludedLayoutBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
