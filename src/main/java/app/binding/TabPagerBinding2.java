package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * Has no inflate or bind method. The constructor takes views in field order and stores each once,
 * and getRoot returns the LinearLayout root.
 */
public final class TabPagerBinding2 implements ViewBinding {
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

   public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull GridLayout contentLayout,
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
}
