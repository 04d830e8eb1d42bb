/*
 * Inflates the single-image list item layout and binds its one image view, found by the picView
 * id, into the field jobTemplateROOT. There is no separate bind step: the lookup and the
 * missing-view error both happen inline in inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.R;

public final class ItemImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView jobTemplateROOT;

  public ItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView jobTemplateROOT) {
    this.rootView = rootView;
    this.jobTemplateROOT = jobTemplateROOT;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so parent must be non-null when
    // attachToParent is true. The root must also be a LinearLayout for the cast below.
    View root = inflater.inflate(R.layout.item_news_single_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId:
    {
      id = R.id.picView;
      ImageView jobTemplateROOT = ViewBindings.findChildViewById(root, R.id.picView);
      if (jobTemplateROOT == null) {
        break missingId;
      }

      return new ItemImageBinding((LinearLayout) root, jobTemplateROOT);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
