package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.android.jsbcmasterapp.governmentservices.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

/**
 * Holds the views of the Life tab header (R.layout.layout_life_header), whose root is a
 * LinearLayout. Unlike the inflating bindings, it is built by bind from a view hierarchy that
 * already exists.
 */
public final class LayoutLifeHeaderBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tabText;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RelativeLayout cardLayout;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final RelativeLayout badgeLayout;

  /**
   * Argument order must match the call in bind. Many parameters share TextView or RelativeLayout,
   * so a swapped pair still compiles and binds the wrong view.
   */
  public LayoutLifeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull TextView nameText,
      @NonNull CircleImageView avatarImage, @NonNull TextView subtitleText,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout bannerLayout,
      @NonNull ViewPager pager, @NonNull TextView tabText, @NonNull LinearLayout tabLayout,
      @NonNull RelativeLayout cardLayout, @NonNull TextView cardText,
      @NonNull ViewPagerIndicator indicator, @NonNull RelativeLayout footerLayout,
      @NonNull ImageView iconImage, @NonNull TextView footerText,
      @NonNull RelativeLayout actionLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView actionText, @NonNull RelativeLayout badgeLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.bannerLayout = bannerLayout;
    this.pager = pager;
    this.tabText = tabText;
    this.tabLayout = tabLayout;
    this.cardLayout = cardLayout;
    this.cardText = cardText;
    this.indicator = indicator;
    this.footerLayout = footerLayout;
    this.footerText = footerText;
    this.actionLayout = actionLayout;
    this.actionText = actionText;
    this.badgeLayout = badgeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a LinearLayout with every looked-up child present. Nothing is inflated or
   * attached here; the hierarchy stays as the caller built it.
   */
  @NonNull
  public static LayoutLifeHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The twenty lookups run in order and stop at the first miss. The name reported is that first
    // missing view, even when later ones are absent too.
    missingId: {
      id = 2131361968;
      RelativeLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131361969;
      TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131361979;
      CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131361980;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131361992;
      LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131361993;
      RelativeLayout bannerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131361994;
      ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = 2131362183;
      TextView tabText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = 2131362184;
      LinearLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131362185;
      RelativeLayout cardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131362186;
      TextView cardText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // This id is read from the imported R class rather than written as a literal. If that value
      // is not in this layout, the lookup fails like any other missing view.
      id = R.id.indicator;
      ViewPagerIndicator indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = 2131362396;
      RelativeLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // iconImage, textOne and textTwo are checked like every other view. Their absence throws
      // even though they are not exposed as fields.
      id = 2131362665;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362666;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362667;
      RelativeLayout actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131362668;
      TextView textOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131362669;
      TextView textTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131362793;
      TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363102;
      RelativeLayout badgeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout throws ClassCastException only here, after all
      // twenty lookups have passed.
      return new LayoutLifeHeaderBinding((LinearLayout) rootView, headerLayout, nameText, avatarImage,
          subtitleText, infoLayout, bannerLayout, pager, tabText, tabLayout, cardLayout, cardText,
          indicator, footerLayout, iconImage, footerText, actionLayout, textOne, textTwo,
          actionText, badgeLayout);
    }
    // getResourceName throws Resources.NotFoundException when the id has no name, and that
    // replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
