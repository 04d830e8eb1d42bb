/*
 * Inflates R.layout.activity_self_circlelist and binds two required children, mainLayout and the
 * included titleLayout, wrapping the latter in a UserCardBinding. A missing child stops inflate
 * with a NullPointerException naming it. Otherwise the root is cast to RelativeLayout and stored
 * with both children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.R;

public final class ActivitySelfCirclelistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UserCardBinding titleLayout;

  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Parameters take mainLayout before titleLayout, the reverse of field order. The two have
   * distinct types, so a swap will not compile.
   */
  public ActivitySelfCirclelistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainLayout, @NonNull UserCardBinding titleLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and never attaches. The caller owns adding the root to a
   * hierarchy.
   */
  @NonNull
  public static ActivitySelfCirclelistBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_self_circlelist, null, false);
    int id;
    missingId:
    {
      // Checked first, so when both children are missing the message names mainLayout.
      id = R.id.mainLayout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(root, R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // bound next.
      View titleLayout = ViewBindings.findChildViewById(root, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }
      // The included layout gets its own binding, so its views are reached through titleLayout, not
      // as fields here.
      UserCardBinding binding_titleLayout = UserCardBinding.bind(titleLayout);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivitySelfCirclelistBinding((RelativeLayout) root, mainLayout, binding_titleLayout);
    }
    // id is mainLayout or titleLayout, whichever lookup returned null. An exception from
    // UserCardBinding.bind propagates instead and never reaches this line.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
