/*
 * Binds the R.layout.activity_person_info_edit layout. Both inflate overloads end in bind, which
 * can also be used on a root inflated elsewhere. bind looks up the EditText first and then the
 * included search bar, wraps the search bar with UserCardBinding.bind, and throws naming the first
 * id it did not find.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * LinearLayout root with an EditText and an included search bar. The search bar is held as an
 * UserCardBinding rather than as its view.
 */
public final class EditTextBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final UserCardBinding searchBar;

  public EditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText inputText,
      @NonNull UserCardBinding searchBar) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies LayoutParams here; when attachToParent is true it must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.activity_person_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Fetched as a plain View and wrapped only after the null check, so UserCardBinding.bind is
      // never given null.
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      UserCardBinding searchBar = UserCardBinding.bind(searchBarView);

      // The cast requires the view passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown.
      return new EditTextBinding((LinearLayout) rootView, inputText, searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
