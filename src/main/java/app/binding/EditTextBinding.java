package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * LinearLayout root with an EditText and an included search bar. The search bar is held as an
 * IncludedLayoutBinding rather than as its view.
 */
public final class EditTextBinding implements viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final IncludedLayoutBinding searchBar;

  public EditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull IncludedLayoutBinding searchBar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
