package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySelfCirclelistBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final UserCardBinding cameraWrap;

  @NonNull
  public final RelativeLayout cameraWrapper;

  public ActivitySelfCirclelistBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cameraWrapper, @NonNull UserCardBinding cameraWrap) {
    this.rootView = rootView;
    this.cameraWrap = cameraWrap;
    this.cameraWrapper = cameraWrapper;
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
    View root = inflater.inflate(2131558462, null, false);
    int id;
    missingId:
    {
      id = 2131362484;
      RelativeLayout cameraWrapper = ViewBindings.findChildViewById(root, 2131362484);
      if (cameraWrapper == null) {
        break missingId;
      }

      id = 2131362928;
      // Fetched as a plain View because it is the root of an included layout. Its own children are
      // bound next.
      View cameraWrap = ViewBindings.findChildViewById(root, 2131362928);
      if (cameraWrap == null) {
        break missingId;
      }
      // The included layout gets its own binding, so its views are reached through cameraWrap, not
      // as fields here.
      UserCardBinding binding_cameraWrap = UserCardBinding.bind(cameraWrap);

      // The cast requires the layout root to be a RelativeLayout.
      return new ActivitySelfCirclelistBinding((RelativeLayout) root, cameraWrapper, binding_cameraWrap);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
