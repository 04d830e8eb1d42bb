/*
 * Only the constructor builds it: the caller supplies the root, a RecyclerView and an already
 * built UserCardBinding for the header, which are stored unchanged and exposed through the fields
 * and getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a RecyclerView with a nested UserCardBinding as header. getRoot() returns the LinearLayout root.
 */
public final class TabPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final UserCardBinding header;

  public TabPanelBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull UserCardBinding header) {
    this.rootView = rootView;
    this.list = list;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
