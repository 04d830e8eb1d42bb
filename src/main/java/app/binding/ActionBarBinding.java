package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import y2.a_2;

/**
 * Holds two ImageViews, icon and arrow, under a RelativeLayout root. a() returns that root.
 */
public final class ActionBarBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView arrow;

  public ActionBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView arrow) {
    this.rootView = rootView;
    this.icon = icon;
    this.arrow = arrow;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }

}
