/*
 * Inflates the activity_web layout and finds a title text, an included toolbar and a DWebView
 * under a RelativeLayout root. Both inflate overloads hand the tree to bind. bind looks each view
 * up in order, wraps the toolbar include in a UserCardBinding, and either builds the binding or
 * throws an exception naming the first missing id.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import wendu.dsbridge.DWebView;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final UserCardBinding toolbar;

  /**
   * A DWebView from the dsbridge library, looked up by its own type, so the layout must declare
   * that class under this id.
   */
  @NonNull
  public final DWebView webView;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull UserCardBinding toolbar, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching. The root is added only when attachToParent is true,
   * which then needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is titleView, toolbar, webView, and each id is saved before its lookup. If titleView and
   * webView are both absent, the message names titleView.
   */
  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Runs before webView is checked, so the nested bind has already run even when that lookup
      // fails.
      UserCardBinding toolbar = UserCardBinding.bind(toolbarView);

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Needs a RelativeLayout root; any other root type throws ClassCastException.
      return new WebPageBinding((RelativeLayout) rootView, titleView, toolbar, webView);
    }
    // Reached only through a break; the saved id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
