/*
 * Holds seven views of one comment row plus its LinearLayout root, all given through the
 * constructor and kept in final fields. There is no inflate or bind here, so nothing looks views
 * up or checks that they belong to rootView; getRoot simply returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

/**
 * Views of one news comment row (R.layout.news_detail_item) that NewsDetailAdapter looks up.
 */
public final class NewsDetailItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView contentView;
  @NonNull
  public final TextView deleteView;
  @NonNull
  public final CircleImageView headView;
  @NonNull
  public final ImageView likeView;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView replyView;
  @NonNull
  public final TextView timeView;

  /**
   * contentView, deleteView, nameView, replyView and timeView are all TextView, so a swapped pair
   * of arguments compiles and binds the wrong view.
   */
  public NewsDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
      @NonNull TextView deleteView, @NonNull CircleImageView headView, @NonNull ImageView likeView,
      @NonNull TextView nameView, @NonNull TextView replyView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.deleteView = deleteView;
    this.headView = headView;
    this.likeView = likeView;
    this.nameView = nameView;
    this.replyView = replyView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
