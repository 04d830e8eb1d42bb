package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView;

import y2.a_2;

/**
 * News row with a title, a NewsFontTextView for the content, a CircleImageView avatar, an icon, a
 * time and a source.
 */
public final class NewsItemBinding implements a_2 {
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

  /**
   * title, time and source are all TextViews, so only the constructor order keeps them apart.
   */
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
  public View a() {
    return rootView;
  }

}
