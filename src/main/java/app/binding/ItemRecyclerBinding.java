/*
 * Wraps a layout whose root is itself a RecyclerView, so there are no child lookups and no bind
 * step. inflate creates the view, optionally adds it to parent, and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import net.duohuo.magapp.wjdaily.R;

public final class ItemRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public ItemRecyclerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails fast with the message rootView if inflate gave back null. The cast after it throws
    // ClassCastException unless the item_recycler root is a RecyclerView. If attachToParent is
    // true, parent must be non-null, because addView is called on it before this check.
    Objects.requireNonNull(root, "rootView");
    return new ItemRecyclerBinding((RecyclerView) root);
  }
}
