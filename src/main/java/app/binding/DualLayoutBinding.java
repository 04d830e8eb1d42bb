package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a LinearLayout root. getRoot returns exactly the root passed to the constructor.
 */
public final class DualLayoutBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final LinearLayout bodyLayout;

   public DualLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bodyLayout,
       @NonNull LinearLayout headerLayout, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.bodyLayout = bodyLayout;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
