/*
 * Binds R.layout.dialog_comment_input, a RelativeLayout holding a text input and a send text view.
 * inflate creates the tree and hands it to bind, which finds the two required children in order
 * and throws a NullPointerException naming the first one missing. bind can also wrap a view that
 * was inflated elsewhere.
 */
package app.binding;

import net.duohuo.magapp.wjdaily.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding over a RelativeLayout root. getRoot returns that root unchanged.
 */
public final class DialogCommentInputBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Looked up under R.id.etSearch and filled from the constructor's etSearch parameter.
    */
   @NonNull
   public final EditText inputView;

  /**
   * Looked up under R.id.tvCancel and filled from the constructor's tvCancel parameter.
   */
  @NonNull
  public final TextView sendView;

   public DialogCommentInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
       @NonNull TextView tvCancel) {
      this.rootView = rootView;
      this.inputView = etSearch;
    this.sendView = tvCancel;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent layout params apply and addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and attaches by hand below. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_comment_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentInputBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new DialogCommentInputBinding((RelativeLayout) rootView, etSearch, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
