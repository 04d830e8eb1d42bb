package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import wendu.dsbridge.DWebView;

/**
 * Holds a page built around a DWebView, with a title TextView and a nested toolbar binding.
 * getRoot returns the RelativeLayout, not the web view.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final IncludedLayoutBinding toolbar;

  @NonNull
  public final DWebView webView;

  public WebPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView,
      @NonNull IncludedLayoutBinding toolbar, @NonNull DWebView webView) {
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
}
