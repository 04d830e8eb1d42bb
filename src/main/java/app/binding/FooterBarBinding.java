package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import y2.a_2;

/**
 * Holds an icon, an arrow, a RelativeLayout container, an inner LinearLayout row and a label under
 * a LinearLayout root.
 */
public final class FooterBarBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView label;

  /**
   * icon and arrow are both ImageViews, so swapping them in this constructor still compiles.
   */
  public FooterBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView arrow, @NonNull RelativeLayout container, @NonNull LinearLayout row,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
    this.container = container;
    this.row = row;
    this.label = label;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }

}
