/*
 * Holds final references to a LinearLayout root, an inner LinearLayout container, two text views
 * and an image, all passed in by the caller. There is no inflate or bind, and getRoot returns the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MinimalItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textview;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView scoreText;

  /**
   * Arguments go to fields by position: titleView to textview, logoView to image, and subtitleView
   * to scoreText.
   */
  public MinimalItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView titleView, @NonNull ImageView logoView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.container = container;
    this.textview = titleView;
    this.image = logoView;
    this.scoreText = subtitleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
