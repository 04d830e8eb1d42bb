/*
 * Binds R.layout.layout_index_header. inflate builds it, attaches it to parent only on request,
 * and hands the root to bind. bind finds a GridLayout, a RelativeLayout, a ViewPager and a
 * ViewPagerIndicator in that order, stops at the first that is missing, and throws a
 * NullPointerException naming it. The views are only stored: nothing here links the indicator to
 * the pager or fills the grid.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * Holds the views of R.layout.layout_index_header. The constructor takes views in field order and
 * stores each once, and getRoot returns the LinearLayout root.
 */
public final class LayoutIndexHeaderBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final GridLayout contentLayout;

   @NonNull
   public final RelativeLayout containerLayout;

   @NonNull
   public final ViewPager viewPager;

   @NonNull
   public final ViewPagerIndicator indicator;

   /**
    * The four child parameters all have distinct types, so a swapped argument fails to compile
    * rather than binding the wrong view.
    */
   public LayoutIndexHeaderBinding(@NonNull LinearLayout rootView, @NonNull GridLayout contentLayout,
       @NonNull RelativeLayout containerLayout, @NonNull ViewPager viewPager,
       @NonNull ViewPagerIndicator indicator) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.containerLayout = containerLayout;
      this.viewPager = viewPager;
      this.indicator = indicator;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

  @NonNull
  public static LayoutIndexHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attaching is done by the addView below, which throws
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_index_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also accepts a root inflated elsewhere, as long as all four ids are found below it.
    return bind(root);
  }

  @NonNull
  public static LayoutIndexHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contentLayout;
      GridLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutIndexHeaderBinding((LinearLayout) rootView, contentLayout, containerLayout, viewPager, indicator);
    }
    // For example, with viewPager and indicator both missing, id holds viewPager, so only
    // viewPager is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
