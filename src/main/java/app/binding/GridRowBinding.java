/*
 * Holds final references to a LinearLayout root, a GridLayout and a title TextView. Every view is
 * passed in by the caller, because there is no inflate or bind, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class GridRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final TextView titleView;

  public GridRowBinding(@NonNull LinearLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
