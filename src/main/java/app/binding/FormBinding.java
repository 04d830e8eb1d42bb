/*
 * Inflates the activity_actually_auth layout and finds a title, a subtitle, two text inputs and an
 * included toolbar, keeping them in final fields. inflate creates the tree and hands it to bind.
 * bind looks each view up in order, wraps the toolbar include in a UserCardBinding, and either
 * returns the binding or throws an exception naming the first id that was missing.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
  public final UserCardBinding toolbar;

  public FormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull EditText firstInput, @NonNull TextView subtitleView, @NonNull EditText secondInput,
      @NonNull UserCardBinding toolbar) {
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

  /**
   * Passes a null parent, so the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. The root is added to parent only when attachToParent is true, so
   * parent must then be non-null or addView throws.
   */
  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_actually_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is titleView, firstInput, subtitleView, secondInput, toolbar, and id is set
   * before each one. If firstInput and toolbar are both absent, the message names firstInput,
   * because the first break wins.
   */
  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.firstInput;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.secondInput;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // The include root is passed on whole, so the toolbar's inner views are checked by
      // UserCardBinding.bind rather than here.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new FormBinding((LinearLayout) rootView, titleView, firstInput, subtitleView, secondInput, toolbar);
    }
    // Runs only after a break, turning the saved id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
