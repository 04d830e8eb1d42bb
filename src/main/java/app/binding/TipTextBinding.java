/*
 * Inflates tip_text, whose root must itself be a TextView, and wraps it with no child lookups.
 * getRoot is declared to return TextView, narrowing ViewBinding's View return type, so callers can
 * set text without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.duohuo.magapp.wjdaily.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose whole layout is a single TextView. getRoot() returns that TextView.
 */
public final class TipTextBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public TipTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.tip_text, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new TipTextBinding((TextView) rootView);
  }
}
