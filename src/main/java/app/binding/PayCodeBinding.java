/*
 * Inflates activity_paycode, or takes an existing hierarchy, and collects a nested title bar
 * binding and three views under a LinearLayout root. bind first finds the view under R.id.titleBar
 * and passes it to UserCardBinding.bind, then looks up qrContainer, qrImage and companyView in
 * turn; the first absent id is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.UserCardBinding;
import net.duohuo.magapp.wjdaily.R;

/** Binding of activity_paycode: the views its screen looks up. */
public final class PayCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  /**
   * Holds whatever UserCardBinding.bind returned for the view found under R.id.titleBar.
   */
  @NonNull
  public final UserCardBinding titleBar;
  @NonNull
  public final LinearLayout qrContainer;
  @NonNull
  public final ImageView qrImage;
  @NonNull
  public final TextView companyView;

  public PayCodeBinding(@NonNull LinearLayout rootView, @NonNull UserCardBinding titleBar, @NonNull LinearLayout qrContainer, @NonNull ImageView qrImage, @NonNull TextView companyView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.qrContainer = qrContainer;
    this.qrImage = qrImage;
    this.companyView = companyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_paycode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Looked up as a plain View because only its presence is checked here; the view is passed
      // whole to UserCardBinding.bind.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // This call has no null check around it, so anything it throws leaves this method as is, not
      // as the missing-view error below; the remaining lookups run only after it returns.
      UserCardBinding titleBar = UserCardBinding.bind(titleBarView);
      id = R.id.qrContainer;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }
      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }
      id = R.id.companyView;
      TextView companyView = ViewBindings.findChildViewById(rootView, id);
      if (companyView == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // passed.
      return new PayCodeBinding((LinearLayout) rootView, titleBar, qrContainer, qrImage, companyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
