package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.font.TopicFontTextView;

/**
 * Holds a LinearLayout root with a TopicFontTextView, an icon and a name text. topicText accepts
 * only a TopicFontTextView or a subclass.
 */
public final class TopicItemBinding2 implements viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TopicFontTextView topicText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  public TopicItemBinding2(@NonNull LinearLayout rootView,
      @NonNull TopicFontTextView topicText, @NonNull ImageView iconImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.topicText = topicText;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
