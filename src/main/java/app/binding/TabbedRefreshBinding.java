/*
 * Builds a holder for a layout with a RelativeLayout root containing a TabLayout, a
 * SmartRefreshLayout, a ViewPager, a HorizontalScrollView and an included search bar, among other
 * views. inflate inflates the layout by a numeric resource id and optionally attaches it. It then
 * looks up each child by numeric id in a fixed order and throws a NullPointerException naming the
 * first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TabbedRefreshBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Holds the nested UserCardBinding, not the raw view found by id.
   */
  @NonNull
  public final UserCardBinding searchBar;

  @NonNull
  public final ViewPager pager;

  public TabbedRefreshBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull HorizontalScrollView scrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull UserCardBinding searchBar, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.searchBar = searchBar;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabbedRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout and every child id are integer literals rather than R fields, so they match only
    // the resource table they were generated with; if a rebuild reassigns ids, every lookup
    // breaks. parent only supplies LayoutParams, and it must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(2131558453, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362284;
      TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362312;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362314;
      TextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362323;
      HorizontalScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362718;
      SmartRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      View searchBar;
      id = 2131362928;
      searchBar = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (searchBar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check and before the pager lookup, so
      // UserCardBinding.bind has already run when a missing pager causes the throw.
      UserCardBinding binding_searchBar = UserCardBinding.bind(searchBar);

      id = 2131363070;
      ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (pager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new TabbedRefreshBinding((RelativeLayout) root, tabLayout, iconImage, titleText,
          scrollView, refreshLayout, binding_searchBar, pager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // stays readable. An id absent from the resource table makes this call throw
    // Resources.NotFoundException instead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
