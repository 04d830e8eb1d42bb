/*
 * Inflates activity_news_detail, or takes an existing hierarchy, and collects sixteen of its views
 * into final typed fields under a RelativeLayout root. Both inflate overloads end in bind, which
 * resolves the ids in the same order as the constructor's parameters and stops at the first one
 * missing, reporting it by resource name. The fields mix library widgets (SmartRefreshLayout,
 * NestedScrollView, DWebView, RecyclerView) with plain views, so a layout change that swaps a
 * widget's class breaks bind at that lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import net.duohuo.magapp.wjdaily.R;
import wendu.dsbridge.DWebView;

/** Binding of activity_news_detail: the views its screen looks up. */
public final class NewsDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  @NonNull
  public final ImageView backIcon;
  @NonNull
  public final TextView authorText;
  @NonNull
  public final ImageView shareIcon;
  @NonNull
  public final ImageView textSizeIcon;
  @NonNull
  public final ImageView speakIcon;
  /**
   * Must be the SmartRefreshLayout class itself or a subclass under R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final LinearLayout contentLayout;
  /**
   * Typed as DWebView, so a plain WebView under R.id.webView fails the cast in bind.
   */
  @NonNull
  public final DWebView webView;
  /**
   * Typed as plain View, so this is the one lookup that accepts any kind of view under
   * R.id.anchorView.
   */
  @NonNull
  public final View anchorView;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout bottomBar;
  @NonNull
  public final TextView commentButton;
  @NonNull
  public final ImageView collectIcon;
  @NonNull
  public final TextView commentCount;

  /**
   * ImageView and TextView parameters repeat through the list, so a swapped pair of the same type
   * compiles and binds the wrong view.
   */
  public NewsDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon, @NonNull TextView authorText, @NonNull ImageView shareIcon, @NonNull ImageView textSizeIcon, @NonNull ImageView speakIcon, @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView, @NonNull LinearLayout contentLayout, @NonNull DWebView webView, @NonNull View anchorView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout bottomBar, @NonNull TextView commentButton, @NonNull ImageView collectIcon, @NonNull TextView commentCount) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.authorText = authorText;
    this.shareIcon = shareIcon;
    this.textSizeIcon = textSizeIcon;
    this.speakIcon = speakIcon;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.webView = webView;
    this.anchorView = anchorView;
    this.recyclerView = recyclerView;
    this.bottomBar = bottomBar;
    this.commentButton = commentButton;
    this.collectIcon = collectIcon;
    this.commentCount = commentCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached and without
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the addView below does it instead, before bind
    // runs, so a failed lookup leaves the root already inside parent.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backIcon;
      // findChildViewById looks below rootView only; a rootView that is not a ViewGroup fails
      // here, and the message then names backIcon.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.authorText;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }
      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }
      id = R.id.textSizeIcon;
      ImageView textSizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (textSizeIcon == null) {
        break missingId;
      }
      id = R.id.speakIcon;
      ImageView speakIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakIcon == null) {
        break missingId;
      }
      id = R.id.refreshLayout;
      // Assigning to a SmartRefreshLayout variable inserts a cast, so a view of another class
      // under R.id.refreshLayout throws ClassCastException here rather than being reported as
      // missing.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.commentButton;
      TextView commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }
      id = R.id.collectIcon;
      ImageView collectIcon = ViewBindings.findChildViewById(rootView, id);
      if (collectIcon == null) {
        break missingId;
      }
      id = R.id.commentCount;
      TextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }
      // rootView is cast last, so a root that is not a RelativeLayout is caught only after all
      // sixteen lookups succeed.
      return new NewsDetailBinding((RelativeLayout) rootView, backIcon, authorText, shareIcon, textSizeIcon, speakIcon, refreshLayout, scrollView, contentLayout, webView, anchorView, recyclerView, bottomBar, commentButton, collectIcon, commentCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with webView absent and the eight earlier lookups found, id still holds
    // R.id.webView and the message ends with ":id/webView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
