/*
 * Holds the root RelativeLayout and twenty-five child views of fragment_personal as final fields,
 * filled only through the constructor. Nothing here inflates or searches the layout, so the caller
 * must supply every view already found. getRoot returns the stored root to meet the ViewBinding
 * contract.
 */
package app.binding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

/**
 * Binding of fragment_personal (the 我的 tab), built by PersonalFragment.createBinding from the views
 * it looks up.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView infoArrow;

  @NonNull
  public final TextView authLevelText;

  @NonNull
  public final RelativeLayout authLayout;

  @NonNull
  public final TextView authActionText;

  @NonNull
  public final TextView authTitleText;

  @NonNull
  public final LinearLayout collectLayout;

  @NonNull
  public final TextView collectCntText;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentCntText;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout functionCard;

  @NonNull
  public final LinearLayout functionLyout;

  /**
   * functionGrid is a GridLayout, while functionCard and functionLyout are LinearLayouts, so the
   * three cannot be swapped at the call site.
   */
  @NonNull
  public final GridLayout functionGrid;

  @NonNull
  public final RelativeLayout headLayout;

  /**
   * Requires the app's CircleImageView type or a subclass, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView headView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout msgLayout;

  /**
   * Typed as a plain View, so any view in the layout fits, and view-specific calls need a cast.
   */
  @NonNull
  public final View msgDot;

  @NonNull
  public final ImageView msgView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final ImageView settingView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final ImageView authBadge;

  /**
   * Parameters follow field order exactly. There are eight TextView, seven LinearLayout and four
   * ImageView parameters, so a positional slip between views of the same type compiles and binds
   * the wrong view to a field. Callers must match this order.
   */
  public FragmentPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView infoArrow,
      @NonNull TextView authLevelText,
      @NonNull RelativeLayout authLayout,
      @NonNull TextView authActionText,
      @NonNull TextView authTitleText,
      @NonNull LinearLayout collectLayout,
      @NonNull TextView collectCntText,
      @NonNull LinearLayout commentLayout,
      @NonNull TextView commentCntText,
      @NonNull LinearLayout container,
      @NonNull LinearLayout functionCard,
      @NonNull LinearLayout functionLyout,
      @NonNull GridLayout functionGrid,
      @NonNull RelativeLayout headLayout,
      @NonNull CircleImageView headView,
      @NonNull TextView levelText,
      @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout msgLayout,
      @NonNull View msgDot,
      @NonNull ImageView msgView,
      @NonNull TextView nicknameText,
      @NonNull TextView scoreText,
      @NonNull ImageView settingView,
      @NonNull LinearLayout topLayout,
      @NonNull ImageView authBadge) {
    // @NonNull is only an annotation. A null argument is stored as is and fails later, when the
    // field is used.
    this.rootView = rootView;
    this.infoArrow = infoArrow;
    this.authLevelText = authLevelText;
    this.authLayout = authLayout;
    this.authActionText = authActionText;
    this.authTitleText = authTitleText;
    this.collectLayout = collectLayout;
    this.collectCntText = collectCntText;
    this.commentLayout = commentLayout;
    this.commentCntText = commentCntText;
    this.container = container;
    this.functionCard = functionCard;
    this.functionLyout = functionLyout;
    this.functionGrid = functionGrid;
    this.headLayout = headLayout;
    this.headView = headView;
    this.levelText = levelText;
    this.contentLayout = contentLayout;
    this.msgLayout = msgLayout;
    this.msgDot = msgDot;
    this.msgView = msgView;
    this.nicknameText = nicknameText;
    this.scoreText = scoreText;
    this.settingView = settingView;
    this.topLayout = topLayout;
    this.authBadge = authBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
