package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import y2.a_2;

/**
 * Wraps a nested UserCardBinding header under a LinearLayout root. a() returns the root.
 */
public final class WrapperBinding implements a_2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final UserCardBinding header;

  public WrapperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header1,
      @NonNull UserCardBinding header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }

}
