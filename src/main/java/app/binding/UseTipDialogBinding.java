/*
 * Stores the tip dialog's views exactly as they are passed to the constructor, and getRoot returns
 * the RelativeLayout root; nothing here inflates a layout or looks a view up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the two-button tip dialog: a title, a content text and, in the button row, the accented
 * first button (ok) and the second button (cancel). UseTipDialog looks the views up itself.
 */
public final class UseTipDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The row that holds both buttons.
   */
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView secondButton;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final TextView titleView;

  /**
   * The parameter order is not the on-screen order: secondButton comes before contentView and
   * firstButton, and all three are TextViews, so swapped arguments still compile.
   */
  public UseTipDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout buttonLayout,
      @NonNull TextView secondButton, @NonNull TextView contentView,
      @NonNull TextView firstButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.secondButton = secondButton;
    this.contentView = contentView;
    this.firstButton = firstButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
