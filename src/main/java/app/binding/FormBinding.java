package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a form layout: two EditText inputs, a title and a subtitle TextView, and a nested toolbar
 * binding. getRoot returns the LinearLayout passed as rootView.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  public FormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText firstInput, @NonNull TextView subtitleView, @NonNull EditText secondInput,
      @NonNull IncludedLayoutBinding toolbar) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.firstInput = firstInput;
    this.subtitleView = subtitleView;
    this.secondInput = secondInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
