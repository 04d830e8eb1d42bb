package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * LinearLayout root with content and footer layouts around an included search bar. The search bar
 * is held as its own UserCardBinding rather than as a view.
 */
public final class ContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final UserCardBinding searchBar;

  @NonNull
  public final LinearLayout footerLayout;

  public ContainerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull UserCardBinding searchBar, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchBar = searchBar;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
