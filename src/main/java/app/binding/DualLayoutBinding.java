/*
 * Keeps a LinearLayout root and a nested container LinearLayout. The caller passes both already
 * resolved, and getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final LinearLayout container;

   public DualLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
       @NonNull LinearLayout headerLayout, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.container = container;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
