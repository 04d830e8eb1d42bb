/*
 * Builds the view holder for R.layout.activity_msg_center by inflating it and looking up seven
 * required children in a fixed order. The first lookup that returns null ends the search, and a
 * NullPointerException names that view's resource, so a layout edit that drops or renames an id
 * fails at inflate rather than later. The titleLayout child is wrapped in its own UserCardBinding.
 * The finished binding exposes the views as final fields, with getRoot returning the root
 * RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.duohuo.magapp.wjdaily.R;

public final class ActivityMsgCenterBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Looked up under R.id.topLayout, not a headerLayout id.
    */
   @NonNull
   public final RelativeLayout headerLayout;

   @NonNull
   public final TextView emptyView;

   /**
    * Looked up under R.id.mRecyclerView.
    */
   @NonNull
   public final RecyclerView recyclerView;

   @NonNull
   public final SmartRefreshLayout refreshLayout;

   /**
    * A nested binding over the included titleLayout root, so its inner views are reached through
    * this object.
    */
   @NonNull
   public final UserCardBinding titleLayout;

   /**
    * Looked up under R.id.startView.
    */
   @NonNull
   public final TextView footerView;

   /**
    * emptyView and footerView are both TextView, and rootView and headerLayout are both
    * RelativeLayout, so swapping either pair compiles and silently binds the wrong view to a
    * field.
    */
   public ActivityMsgCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
       @NonNull TextView emptyView, @NonNull RecyclerView recyclerView,
       @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView footerView,
       @NonNull UserCardBinding titleLayout, @NonNull RelativeLayout headerLayout) {
      this.rootView = rootView;
      this.headerLayout = headerLayout;
      this.emptyView = emptyView;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleLayout = titleLayout;
      this.footerView = footerView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }

   /**
    * Inflates with no parent, so the root's layout_ attributes are ignored. The root must be a
    * RelativeLayout for the cast at the return.
    */
   @NonNull
   public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
      View root = inflater.inflate(R.layout.activity_msg_center, null, false);
      // id holds the first required view that could not be found
      int id;
      missingId: {
        // closeView is required: if it is absent, the exception names closeView before any later
        // view is searched.
        id = R.id.closeView;
        ImageView iconView = ViewBindings.findChildViewById(root, id);
        if (iconView == null) {
          break missingId;
        }
        id = R.id.emptyView;
        TextView emptyView = ViewBindings.findChildViewById(root, id);
        if (emptyView == null) {
          break missingId;
        }
        id = R.id.mRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView == null) {
          break missingId;
        }
        // findChildViewById casts its result at this assignment, so a view with this id that is
        // not a SmartRefreshLayout throws ClassCastException here instead of the missing-view
        // error.
        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
        if (refreshLayout == null) {
          break missingId;
        }
        id = R.id.startView;
        TextView footerView = ViewBindings.findChildViewById(root, id);
        if (footerView == null) {
          break missingId;
        }
        id = R.id.titleLayout;
        // This view is fetched as a plain View and wrapped by UserCardBinding.bind rather
        // than stored directly.
        View titleLayout = ViewBindings.findChildViewById(root, id);
        if (titleLayout != null) {
          // bind runs before headerLayout is looked up. Any exception from bind is thrown first,
          // and the missing-view message below is not reached.
          UserCardBinding binding_titleLayout = UserCardBinding.bind(titleLayout);
          id = R.id.topLayout;
          RelativeLayout headerLayout = ViewBindings.findChildViewById(root, id);
          if (headerLayout != null) {
            // headerLayout is the last argument though it is the first field after rootView.
            return new ActivityMsgCenterBinding((RelativeLayout) root, iconView, emptyView, recyclerView, refreshLayout, footerView, binding_titleLayout, headerLayout);
          }
        }
      }
      // id holds the last lookup attempted, which is the first one that returned null.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
