/*
 * Holds views for a LinearLayout root containing a SeekBar, a RelativeLayout, and pairs of
 * ImageViews and TextViews, all passed in by the caller. getRoot returns the LinearLayout given
 * first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class SeekBarBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout sliderLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  /**
   * Arguments are positional, and several share a type; for example, ImageView appears at
   * positions 2, 4, 5 and 9. A swapped argument still compiles but binds the wrong view to a
   * field.
   */
  public SeekBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLayout,
      @NonNull LinearLayout leftLayout, @NonNull ImageView imageOne, @NonNull ImageView imageTwo,
      @NonNull SeekBar seekBar, @NonNull RelativeLayout sliderLayout,
      @NonNull LinearLayout rightLayout, @NonNull ImageView imageThree, @NonNull TextView textOne,
      @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.seekBar = seekBar;
    this.sliderLayout = sliderLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
