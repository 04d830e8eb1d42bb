package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two icons and a RecyclerView under a RelativeLayout root. It is built only through the
 * constructor, and getRoot() returns the root.
 */
public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RecyclerView list;

  public HomeFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
