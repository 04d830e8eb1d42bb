/*
 * Holds the LinearLayout root and eight child views of a comment reply row as final fields.
 * Nothing here inflates or searches the layout, and the constructor stores whatever views the
 * caller passes.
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
 * Views of one reply row (R.layout.item_news_comment_reply) that CommentAdapter looks up.
 */
public final class ItemNewsCommentReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final TextView commentText;
  @NonNull
  public final TextView deleteView;
  /**
   * Requires the app's CircleImageView type, not a plain ImageView like likeView.
   */
  @NonNull
  public final CircleImageView headView;
  @NonNull
  public final ImageView likeView;
  @NonNull
  public final TextView userNameView;
  @NonNull
  public final TextView precommentView;
  @NonNull
  public final TextView replyView;
  @NonNull
  public final TextView timeView;

  /**
   * Parameters follow field order. Six are TextView, so a positional mix-up among commentText,
   * deleteView, userNameView, precommentView, replyView and timeView compiles and binds the wrong
   * views without any error.
   */
  public ItemNewsCommentReplyBinding(@NonNull LinearLayout rootView, @NonNull TextView commentText,
      @NonNull TextView deleteView, @NonNull CircleImageView headView, @NonNull ImageView likeView,
      @NonNull TextView userNameView, @NonNull TextView precommentView, @NonNull TextView replyView,
      @NonNull TextView timeView) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.deleteView = deleteView;
    this.headView = headView;
    this.likeView = likeView;
    this.userNameView = userNameView;
    this.precommentView = precommentView;
    this.replyView = replyView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
