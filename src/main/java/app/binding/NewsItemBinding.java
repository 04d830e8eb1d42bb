/*
 * Binds item_wjno_detail, a LinearLayout holding title, content, circular avatar, icon, time and
 * source views. inflate inflates the layout unattached, adds it to parent when asked, and passes
 * the root to bind. bind resolves the six ids in a fixed order and either builds the binding or
 * throws NullPointerException with the resource name of the first missing id. content and avatar
 * use the app's custom view classes, so the views under those ids must be of those classes.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

import androidx.viewbinding.ViewBinding;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final NewsFontTextView content;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView source;

  public NewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull NewsFontTextView content, @NonNull CircleImageView avatar, @NonNull ImageView icon,
      @NonNull TextView time, @NonNull TextView source) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
    this.avatar = avatar;
    this.icon = icon;
    this.time = time;
    this.source = source;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps inflate returning the layout root rather than parent, with parent only supplying
    // layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_wjno_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Example: title, content and avatar resolve but icon does not, so id equals R.id.icon at the
    // break, time and source are skipped, and the message names icon.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.content;
      // A view of a class other than NewsFontTextView under this id fails with ClassCastException
      // at this assignment, not with the missing-view error.
      NewsFontTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only once all six children are found.
      return new NewsItemBinding((LinearLayout) rootView, title, content, avatar, icon, time, source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
