/*
 * Groups typed references to a page's views under a relative-layout root: several image views, a
 * count text view, a recycler list, a refresh layout, a shim view and two inner layouts. It has no
 * inflate or bind method. Callers find the views and pass them in, and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView jobSelectJobbar;

  @NonNull
  public final TextView jobSelectJobbarCount;

  @NonNull
  public final ImageView jobSelectShare;

  @NonNull
  public final RecyclerView jobSelectTemplateList;

  @NonNull
  public final View jobTemplateShim;

  @NonNull
  public final LinearLayout pipeline;

  @NonNull
  public final RelativeLayout recyclerParent;

  @NonNull
  public final SmartRefreshLayout special;

  @NonNull
  public final ImageView specialMark;

  // The title layout is passed in but not kept
  public PageBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView jobSelectTemplateList,
      @NonNull RelativeLayout jobSelectTitle, @NonNull View jobTemplateShim,
      @NonNull ImageView jobSelectJobbar, @NonNull SmartRefreshLayout special,
      @NonNull ImageView jobSelectShare, @NonNull RelativeLayout recyclerParent,
      @NonNull TextView jobSelectJobbarCount, @NonNull LinearLayout pipeline,
      @NonNull ImageView specialMark) {
    // Parameters arrive in a different order from the fields; for example, the list comes second
    // and jobSelectJobbar fifth. Callers must therefore match positions to the constructor
    // signature rather than to the field order, and every argument is treated as non-null.
    this.rootView = rootView;
    this.jobSelectJobbar = jobSelectJobbar;
    this.jobSelectJobbarCount = jobSelectJobbarCount;
    this.jobSelectShare = jobSelectShare;
    this.jobSelectTemplateList = jobSelectTemplateList;
    this.jobTemplateShim = jobTemplateShim;
    this.pipeline = pipeline;
    this.recyclerParent = recyclerParent;
    this.special = special;
    this.specialMark = specialMark;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
