/*
 * Turns an already built Life header view into one object with typed references to its parts.
 * Control enters through bind, which finds each child by id below the root and, when all are
 * present, passes them to the constructor. The constructor copies the views into final fields, so
 * a binding stays tied to the one hierarchy it was made from; a re-created hierarchy needs a new
 * bind call. getRoot hands back that same root, which lets callers treat this like any other
 * ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import net.duohuo.magapp.wjdaily.R;
import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

/**
 * Holds the views of the Life tab header (R.layout.layout_life_header), whose root is a
 * LinearLayout. Unlike the inflating bindings, it is built by bind from a view hierarchy that
 * already exists.
 */
public final class LayoutLifeHeaderBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The same view that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.artcleLayout. Field names in this class do not follow the layout ids, so
   * check bind to see which id feeds which field.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Found under R.id.articleTitleView.
   */
  @NonNull
  public final TextView nameText;

  /**
   * Found under R.id.authorHeadView; a view of another class with that id fails the cast inside
   * bind.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Found under R.id.bannerLayout, not under an id of its own name; the field bannerLayout comes
   * from R.id.bannerLeftLayout instead.
   */
  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout bannerLayout;

  /**
   * Found under R.id.bannerViewPager.
   */
  @NonNull
  public final ViewPager pager;

  /**
   * Found under R.id.discussCountView.
   */
  @NonNull
  public final TextView tabText;

  /**
   * Found under R.id.discussHeadLayout, while cardLayout comes from R.id.discussLayout.
   */
  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final RelativeLayout cardLayout;

  /**
   * Found under R.id.discussNameView.
   */
  @NonNull
  public final TextView cardText;

  /**
   * Found under R.id.indicator, the one field whose id matches its name.
   */
  @NonNull
  public final ViewPagerIndicator indicator;

  /**
   * Found under R.id.jflyLayout.
   */
  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * Found under R.id.pkdrJoinView.
   */
  @NonNull
  public final TextView footerText;

  /**
   * Found under R.id.pkdrLayout.
   */
  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * Found under R.id.shopMoreView.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Found under R.id.zbdhLayout, the last lookup bind makes.
   */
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
    // Returns the root given to the constructor; no view is created or searched here.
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
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. If rootView is not a ViewGroup it finds nothing, so this first lookup fails and
      // the message names artcleLayout.
      id = R.id.artcleLayout;
      // The generic result type is taken from the variable, so a view with this id of another
      // class throws ClassCastException at this assignment instead of being reported as missing.
      RelativeLayout headerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.articleTitleView;
      TextView nameText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.authorHeadView;
      CircleImageView avatarImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.authorNameView;
      TextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      LinearLayout infoLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.bannerLeftLayout;
      RelativeLayout bannerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.bannerViewPager;
      ViewPager pager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.discussCountView;
      TextView tabText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabText == null) {
        break missingId;
      }

      id = R.id.discussHeadLayout;
      LinearLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.discussLayout;
      RelativeLayout cardLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.discussNameView;
      TextView cardText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      // Stays in the chain like the plain widgets; the library ViewPagerIndicator class must be
      // what the layout declares under this id.
      id = R.id.indicator;
      ViewPagerIndicator indicator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jflyLayout;
      RelativeLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // iconImage, textOne and textTwo are checked like every other view. Their absence throws
      // even though they are not exposed as fields.
      id = R.id.pkdrBtn;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.pkdrJoinView;
      TextView footerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pkdrLayout;
      RelativeLayout actionLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.pkdrSecondTitleView;
      TextView textOne = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.pkdrTitleView;
      TextView textTwo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.shopMoreView;
      TextView actionText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.zbdhLayout;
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
    // The message carries the full resource name, for example a missing zbdhLayout gives "Missing
    // required view with ID: <package>:id/zbdhLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
