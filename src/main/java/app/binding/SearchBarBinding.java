package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import y2.a_2;

/**
 * Fields for a search screen: input, clear button, title, list, empty text, container and footer,
 * under a LinearLayout root.
 */
public final class SearchBarBinding implements a_2 {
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
   * Argument order is fixed. title, emptyText and footer are all TextViews, so passing them in the
   * wrong order still compiles.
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
  public View a() {
    return rootView;
  }
}
