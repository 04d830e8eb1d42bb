/*
 * bind wraps an already inflated goods_item root. It finds five required children, fails if any is
 * missing, and returns them with the root cast to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.duohuo.magapp.wjdaily.R;

/**
 * Views of one product card (R.layout.goods_item) that LifeAdapter binds.
 */
public final class GoodsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final ImageView picView;
  @NonNull
  public final TextView nameView;
  @NonNull
  public final TextView priceView;
  @NonNull
  public final TextView oldPriceView;

  public GoodsItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ImageView picView, @NonNull TextView nameView, @NonNull TextView priceView,
      @NonNull TextView oldPriceView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.picView = picView;
    this.nameView = nameView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsItemBinding bind(@NonNull View root) {
    // All five lookups run before any check, unlike the stop-at-first-null pattern, so the work is
    // the same whether none or several views are missing.
    LinearLayout contentLayout = ViewBindings.findChildViewById(root, R.id.contentLayout);
    ImageView picView = ViewBindings.findChildViewById(root, R.id.picView);
    TextView nameView = ViewBindings.findChildViewById(root, R.id.nameView);
    TextView priceView = ViewBindings.findChildViewById(root, R.id.priceView);
    TextView oldPriceView = ViewBindings.findChildViewById(root, R.id.oldPriceView);
    if (contentLayout == null || picView == null || nameView == null || priceView == null
        || oldPriceView == null) {
      // The message names the layout, in the form package:layout/goods_item, and not the missing
      // child, so all five ids must be checked by hand when this fires.
      throw new NullPointerException("Missing required view in " + root.getResources().getResourceName(R.layout.goods_item));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all five children
    // were found.
    return new GoodsItemBinding((LinearLayout) root, contentLayout, picView, nameView, priceView, oldPriceView);
  }
}
