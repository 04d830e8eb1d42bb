package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Holds only a LinearLayout root and one GridLayout. getRoot returns the root, not the grid.
 */
public final class GridBinding implements viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  public GridBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gridLayout) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
