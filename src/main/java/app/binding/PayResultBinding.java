/*
 * Inflates activity_pay_result, or takes an existing hierarchy, and gathers a nested
 * UserCardBinding for the title bar and five TextViews under a LinearLayout root. bind resolves
 * titleBar first and wraps it, then looks up amountValueView, amountView, payTimeView, payTypeView
 * and closeView in that order. The first absent id ends the search and is named in the thrown
 * NullPointerException; otherwise every part goes into a final field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.UserCardBinding;
import net.duohuo.magapp.wjdaily.R;

/** Binding of activity_pay_result: the views its screen looks up. */
public final class PayResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final UserCardBinding titleBar;
  @NonNull
  public final TextView amountValueView;
  @NonNull
  public final TextView amountView;
  @NonNull
  public final TextView payTimeView;
  @NonNull
  public final TextView payTypeView;
  @NonNull
  public final TextView closeView;

  /**
   * All five views after titleBar are TextView, so swapping amountValueView and amountView, or any
   * other pair, compiles and binds the wrong view.
   */
  public PayResultBinding(@NonNull LinearLayout rootView, @NonNull UserCardBinding titleBar, @NonNull TextView amountValueView, @NonNull TextView amountView, @NonNull TextView payTimeView, @NonNull TextView payTypeView, @NonNull TextView closeView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.amountValueView = amountValueView;
    this.amountView = amountView;
    this.payTimeView = payTimeView;
    this.payTypeView = payTypeView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout attributes are resolved against parent when one is given; attachToParent
    // only decides the addView below.
    View root = inflater.inflate(R.layout.activity_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Only presence is checked for the title bar view, not its class; the view goes whole to
      // UserCardBinding.bind.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws comes out ahead of a report on a
      // missing TextView.
      UserCardBinding titleBar = UserCardBinding.bind(titleBarView);
      id = R.id.amountValueView;
      TextView amountValueView = ViewBindings.findChildViewById(rootView, id);
      if (amountValueView == null) {
        break missingId;
      }
      id = R.id.amountView;
      TextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }
      id = R.id.payTimeView;
      TextView payTimeView = ViewBindings.findChildViewById(rootView, id);
      if (payTimeView == null) {
        break missingId;
      }
      id = R.id.payTypeView;
      TextView payTypeView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeView == null) {
        break missingId;
      }
      id = R.id.closeView;
      TextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      // The root cast comes after all six lookups, so a non-LinearLayout root is detected last.
      return new PayResultBinding((LinearLayout) rootView, titleBar, amountValueView, amountView, payTimeView, payTypeView, closeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with closeView absent and all earlier lookups found, id still holds
    // R.id.closeView and the message ends with ":id/closeView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
