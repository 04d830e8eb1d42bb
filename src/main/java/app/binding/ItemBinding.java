package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one list row. Every field is fixed at construction, and getRoot returns the
 * LinearLayout passed in.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView detailTextView;

  @NonNull
  public final TextView nickTextView;

  @NonNull
  public final TextView tagTextView;

  @NonNull
  public final View topLine;

  /**
   * Two parameters are plain Views and three are TextViews, so swapped arguments still compile.
   * Pass them in signature order.
   */
  public ItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomLine,
      @NonNull TextView detailTextView, @NonNull TextView nickTextView,
      @NonNull TextView tagTextView, @NonNull View topLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.detailTextView = detailTextView;
    this.nickTextView = nickTextView;
    this.tagTextView = tagTextView;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
