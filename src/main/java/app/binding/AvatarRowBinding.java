package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

import y2.a_2;

/**
 * Holds a name, a CircleImageView avatar and a subtitle under a RelativeLayout root. a() returns
 * the root.
 */
public final class AvatarRowBinding implements a_2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView subtitle;

  public AvatarRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull CircleImageView avatar, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.name = name;
    this.avatar = avatar;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View a() {
    return rootView;
  }

}
