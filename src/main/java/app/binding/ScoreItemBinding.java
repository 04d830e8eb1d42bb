/*
 * Holds the five views of one score row: the RelativeLayout root and the date, icon, score and
 * title views. It has no inflate or bind method. The constructor only stores what it is given, so
 * whoever builds the binding must find each view first, and getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of score_item, one row of the points record list, built by ScoreDetailFragment.
 */
public final class ScoreItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView title;

  public ScoreItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView date, @NonNull ImageView icon, @NonNull TextView score, @NonNull TextView title) {
    this.rootView = rootView;
    this.date = date;
    this.icon = icon;
    this.score = score;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
