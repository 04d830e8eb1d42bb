/*
 * Inflates the fragment_rongsend layout and finds a header area, a divider, left, right and close
 * icons, a Material TabLayout, a title text and a ViewPager under a LinearLayout root. inflate
 * hands the new tree to bind. bind checks nine ids in order and either builds the binding or
 * throws naming the first absent one. The layout holds two header RelativeLayouts, and only one of
 * them is kept.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * Holds the view found under R.id.headerLayout_inner, not the one under R.id.headerLayout.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView closeIcon;

  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerLayout,
      @NonNull View divider, @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
      @NonNull RelativeLayout headerLayout_inner, @NonNull TabLayout tabLayout,
      @NonNull TextView titleView, @NonNull ViewPager viewPager, @NonNull ImageView closeIcon) {
    this.rootView = rootView;
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.headerLayout = headerLayout_inner;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
    this.closeIcon = closeIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here, so a parent argument is always expected, though it may be null.
   * The root is added to parent only when attachToParent is true, which then needs a non-null
   * parent.
   */
  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_rongsend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is headerLayout, divider, leftIcon, rightIcon, headerLayout_inner, tabLayout, titleView,
   * viewPager, closeIcon, and id is set before each lookup. Both header ids must exist even though
   * one field is kept. If divider and closeIcon are both absent, the message names divider.
   */
  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // Looked up as a plain View, so any view type under this id passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout_inner;
      RelativeLayout headerLayout_inner = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout_inner == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new TabPagerBinding((LinearLayout) rootView, headerLayout, divider, leftIcon, rightIcon, headerLayout_inner, tabLayout, titleView, viewPager, closeIcon);
    }
    // Reached only through a break; the saved id is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
