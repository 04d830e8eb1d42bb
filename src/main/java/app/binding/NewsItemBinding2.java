package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

public final class NewsItemBinding2 implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView imgView;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final TextView promptView;

   @NonNull
   public final NewsFontTextView contentWenjianView;

   /**
    * contentWenjianView is the second argument though declared last. The other three follow field
    * order.
    */
   public NewsItemBinding2(@NonNull LinearLayout rootView, @NonNull NewsFontTextView contentWenjianView,
       @NonNull ImageView imgView, @NonNull TextView timeView, @NonNull TextView promptView) {
      this.rootView = rootView;
      this.imgView = imgView;
      this.timeView = timeView;
      this.promptView = promptView;
      this.contentWenjianView = contentWenjianView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
