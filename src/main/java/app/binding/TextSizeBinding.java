/*
 * Binds the R.layout.dialog_settextsize layout, a LinearLayout root holding a SetTextSizeView. The
 * one-argument inflate passes a null parent and no attachment; the three-argument form inflates
 * and optionally attaches. Both defer to bind, which throws naming R.id.textSizeView when that
 * child is absent.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.SetTextSizeView;

public final class TextSizeBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SetTextSizeView textSizeView;

  public TextSizeBinding(@NonNull LinearLayout rootView, @NonNull SetTextSizeView textSizeView) {
    this.rootView = rootView;
    this.textSizeView = textSizeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from a container, so whoever adds it later
    // must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_settextsize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.textSizeView;
      SetTextSizeView textSizeView = ViewBindings.findChildViewById(rootView, id);
      if (textSizeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new TextSizeBinding((LinearLayout) rootView, textSizeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
