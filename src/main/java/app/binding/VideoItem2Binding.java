/*
 * Inflates video_item2, finds nine child views by id in a fixed order and returns a binding of the
 * root and seven of them. The first id that does not resolve ends the search, and inflate then
 * throws a NullPointerException with that id's resource name. Field names follow the constructor,
 * not the ids: backView comes from avatar, errorView from video_title and titleView from subtitle.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.duohuo.magapp.wjdaily.R;

import wendu.dsbridge.DWebView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.video_item2, including a DWebView. getRoot() returns the RelativeLayout
 * root.
 */
public final class VideoItem2Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.avatar.
   */
  @NonNull
  public final ImageView backView;

  /**
   * Found under R.id.video_title.
   */
  @NonNull
  public final TextView errorView;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  /**
   * Found under R.id.subtitle.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final DWebView webView;

  /**
   * The fields are assigned from the arguments as given; the constructor looks nothing up and
   * checks nothing.
   */
  public VideoItem2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView backView,
      @NonNull TextView errorView, @NonNull RelativeLayout meta, @NonNull View divider1,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull RelativeLayout footer,
      @NonNull TextView titleView, @NonNull DWebView webView) {
    this.rootView = rootView;
    this.backView = backView;
    this.errorView = errorView;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same object that inflate casts to RelativeLayout, so the root of video_item2
    // must be a RelativeLayout or inflate throws ClassCastException.
    return rootView;
  }

  @NonNull
  public static VideoItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take its layout params from parent.
    // Attaching happens only below.
    View rootView = inflater.inflate(R.layout.video_item2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first missing child view.
    int id;
    // Nine lookups run in this order, and the first null stops the chain. R.id.content and
    // R.id.header are required like the others.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches below rootView. As with the web view, a view of another class
      // under this id fails this assignment with ClassCastException.
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout server = ViewBindings.findChildViewById(rootView, id);
      if (server == null) {
        break missingId;
      }

      id = R.id.divider_1;
      // divider_1 is taken as a plain View, so a view of any class passes here.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // R.id.web_view must resolve to a DWebView. Any other view type fails the cast with
      // ClassCastException.
      id = R.id.web_view;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      // Reached only when all eight earlier lookups succeeded.
      if (webView == null) {
        break missingId;
      }

      // Arguments must follow the constructor order: server is passed as meta and view as footer.
      // Both are RelativeLayouts, so a swap would still compile.
      return new VideoItem2Binding((RelativeLayout) rootView, backView, errorView, server, divider1,
          iconLeft, iconRight, view, titleView, webView);
    }
    // id still holds the last id tried, which is the one that failed, so the message names it. For
    // example, if only the avatar was found, the name ends in id/video_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
