/*
 * Holds a RelativeLayout root, a GridLayout, a ShadowLayout, an inner RelativeLayout and an
 * ImageView, all given to the constructor. There is no inflate or bind, so the caller locates each
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.ShadowLayout;

public final class ShadowGridBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final GridLayout gridLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * RelativeLayout arguments sit at positions 1 and 4; getRoot returns the first.
   */
  public ShadowGridBinding(@NonNull RelativeLayout rootView, @NonNull GridLayout gridLayout,
      @NonNull ShadowLayout shadowLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.gridLayout = gridLayout;
    this.shadowLayout = shadowLayout;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
