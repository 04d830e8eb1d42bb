/*
 * Binds circle_edit, a LinearLayout whose views include a search EditText, a RelativeLayout clear
 * button, a title, a RecyclerView, an emptyText view, a RelativeLayout container and a footer
 * text. The one-argument inflate forwards with a null parent and false. The three-argument inflate
 * inflates unattached, attaches when asked, and calls bind. bind resolves ten ids in a fixed order
 * and throws NullPointerException naming the first one absent, or passes every found view to the
 * constructor.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RelativeLayout clearButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView footer;

  /**
   * Parameters follow bind's lookup order, with rootView first. Several share a type (two
   * ImageViews, two RelativeLayouts, three TextViews), so a swap in either list would still
   * compile; keep the call and the parameters in step.
   */
  public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchIcon,
      @NonNull EditText searchInput, @NonNull LinearLayout searchBar,
      @NonNull RelativeLayout clearButton, @NonNull TextView title, @NonNull RecyclerView list,
      @NonNull TextView emptyText, @NonNull ImageView clearIcon, @NonNull RelativeLayout container,
      @NonNull TextView footer) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.title = title;
    this.list = list;
    this.emptyText = emptyText;
    this.container = container;
    this.footer = footer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With attachToParent false the null parent is never touched, and the root gets no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.circle_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: the first five ids resolve and list does not, so id is R.id.list at the break, the
    // last four lookups are skipped, and the message names list.
    missingId: {
      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.clearButton;
      // This id must belong to a RelativeLayout; a view of another class here fails with
      // ClassCastException at this assignment.
      RelativeLayout clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.clearIcon;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after all ten lookups succeed, so a wrong root
      // type surfaces as ClassCastException rather than as a missing-view error.
      return new SearchBarBinding((LinearLayout) rootView, searchIcon, searchInput, searchBar, clearButton, title, list, emptyText, clearIcon, container, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
