/*
 * Gives typed access to four views of the item_live_first row, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which looks up picView, titleView, dateView and statusView in
 * that order and stops at the first absent id, naming it in a NullPointerException. Found views go
 * into final fields that callers read directly.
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
import net.duohuo.magapp.wjdaily.R;

/** Binding of item_live_first: the views its screen looks up. */
public final class LiveItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView picView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView dateView;
  @NonNull
  public final TextView statusView;

  public LiveItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView picView, @NonNull TextView titleView, @NonNull TextView dateView, @NonNull TextView statusView) {
    this.rootView = rootView;
    this.picView = picView;
    this.titleView = titleView;
    this.dateView = dateView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so the layout
    // attributes on the row's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets LayoutParams of the parent's type, but false keeps the
    // inflater from attaching; the explicit addView does that, before bind runs.
    View root = inflater.inflate(R.layout.item_live_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.picView;
      // A rootView that is not a ViewGroup finds nothing here, so the message then names picView.
      ImageView picView = ViewBindings.findChildViewById(rootView, id);
      if (picView == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.dateView;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }
      id = R.id.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // The cast assumes a LinearLayout root; any other root throws ClassCastException here, only
      // after all four lookups pass.
      return new LiveItemBinding((LinearLayout) rootView, picView, titleView, dateView, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
