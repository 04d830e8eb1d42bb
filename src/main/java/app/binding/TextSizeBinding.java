package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.SetTextSizeView;

/**
 * Wraps one SetTextSizeView under a LinearLayout root. getRoot returns that root, not the
 * SetTextSizeView.
 */
public final class TextSizeBinding implements viewbinding.ViewBinding {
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
}
