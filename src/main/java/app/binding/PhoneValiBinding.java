/*
 * Holds thirteen views and their RelativeLayout root, all passed to the constructor and kept in
 * final fields; getRoot returns the root. There is no inflate or bind here, so no lookup or
 * presence check happens in this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.duohuo.magapp.wjdaily.R;
import net.duohuo.magapp.wjdaily.ui.custom.authview.VerificationCodeInputTest;

/** Binding of activity_phone_vali: the views its screen looks up. */
public final class PhoneValiBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  /**
   * A CheckBox, so its checked state is read through the CompoundButton API.
   */
  @NonNull
  public final CheckBox agreeCheckBox;
  @NonNull
  public final LinearLayout hintLayout;
  @NonNull
  public final TextView agreement;
  @NonNull
  public final ImageView backImage;
  @NonNull
  public final LinearLayout phoneLayout;
  @NonNull
  public final TextView switchLoginText;
  /**
   * Typed as TextView, so only TextView and View methods are available on it.
   */
  @NonNull
  public final TextView sendCodeButton;
  /**
   * The one field typed EditText among these views.
   */
  @NonNull
  public final EditText phoneEdit;
  @NonNull
  public final TextView resendText;
  @NonNull
  public final TextView sentTipText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final LinearLayout codeLayout;
  @NonNull
  public final VerificationCodeInputTest codeInput;

  /**
   * Six parameters are TextView and three are LinearLayout, so argument order is checked only by
   * type; a swap within either group compiles and binds the wrong view.
   */
  public PhoneValiBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox agreeCheckBox, @NonNull LinearLayout hintLayout, @NonNull TextView agreement, @NonNull ImageView backImage, @NonNull LinearLayout phoneLayout, @NonNull TextView switchLoginText, @NonNull TextView sendCodeButton, @NonNull EditText phoneEdit, @NonNull TextView resendText, @NonNull TextView sentTipText, @NonNull TextView titleText, @NonNull LinearLayout codeLayout, @NonNull VerificationCodeInputTest codeInput) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.hintLayout = hintLayout;
    this.agreement = agreement;
    this.backImage = backImage;
    this.phoneLayout = phoneLayout;
    this.switchLoginText = switchLoginText;
    this.sendCodeButton = sendCodeButton;
    this.phoneEdit = phoneEdit;
    this.resendText = resendText;
    this.sentTipText = sentTipText;
    this.titleText = titleText;
    this.codeLayout = codeLayout;
    this.codeInput = codeInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
