/*
 * Holds references to a title, an icon, an EditText, a RelativeLayout container and a RecyclerView
 * under a LinearLayout root that getRoot returns. Instances come only from the constructor, with
 * views the caller has already found.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ChatInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  public ChatInputBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView icon, @NonNull EditText input, @NonNull RelativeLayout container,
      @NonNull RecyclerView list, @NonNull ImageView res) {
    this.rootView = rootView;
    this.title = title;
    this.icon = icon;
    this.input = input;
    this.container = container;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
