package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a RelativeLayout root. getRoot returns that root unchanged.
 */
public final class SearchBarBinding2 implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final EditText etSearch;

   public SearchBarBinding2(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
       @NonNull TextView tvCancel) {
      this.rootView = rootView;
      this.etSearch = etSearch;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
