/*
 * Holds the LinearLayout root and four child views of item_score_good, stored as the constructor
 * receives them, with no lookup or null check here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_score_good, a goods tile of the points shop, built by ScoreExchangeFragment.
 */
public final class ItemScoreGoodBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView stockText;

  @NonNull
  public final ImageView picView;

  @NonNull
  public final TextView priceText;

  /**
   * nameText, stockText and priceText are all TextView, so nothing but position keeps their
   * arguments apart.
   */
  public ItemScoreGoodBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText, @NonNull TextView stockText, @NonNull ImageView picView, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.stockText = stockText;
    this.picView = picView;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
