/*
 * Holds a divider view, an avatar ImageView, a name TextView and a TopicFontTextView content view
 * under a LinearLayout root. Instances come only from the constructor, which stores the views the
 * caller passes without lookups or checks, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.font.TopicFontTextView;

import androidx.viewbinding.ViewBinding;

public final class TopicItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TopicFontTextView content;

  public TopicItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView avatar, @NonNull TextView name, @NonNull TopicFontTextView content) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatar = avatar;
    this.name = name;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
