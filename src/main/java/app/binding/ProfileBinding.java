/*
 * Holds views of a RelativeLayout screen: several TextViews, a CircleImageView, a
 * SmartRefreshLayout, a RecyclerView and an ImageView. The caller passes them, already resolved,
 * into a thirteen-argument constructor. getRoot returns the RelativeLayout.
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

import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView;

public final class ProfileBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final TextView contentView;

   @NonNull
   public final SmartRefreshLayout refreshLayout;

   @NonNull
   public final TextView timeView;

   @NonNull
   public final CircleImageView avatarView;

   @NonNull
   public final TextView titleView;

   @NonNull
   public final TextView nameView;

   @NonNull
   public final ImageView titleCancelImage;

   @NonNull
   public final TextView titleReplyImage;

   @NonNull
   public final RecyclerView commentRecy;

   /**
    * Ten arguments are kept in fields, and three are stored under other names: iconView becomes
    * titleCancelImage, labelView (a TextView) becomes titleReplyImage, and recyclerView becomes
    * commentRecy. Many arguments share the types TextView or RelativeLayout, so their order is not
    * checked by the compiler.
    */
   public ProfileBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout headerLayout,
       @NonNull ImageView iconView, @NonNull TextView labelView, @NonNull TextView contentView,
       @NonNull CircleImageView avatarView, @NonNull RecyclerView recyclerView,
       @NonNull TextView nameView, @NonNull SmartRefreshLayout refreshLayout,
       @NonNull TextView timeView, @NonNull RelativeLayout contentLayout,
       @NonNull TextView titleView, @NonNull LinearLayout topLayout) {
      this.rootView = rootView;
      this.contentView = contentView;
      this.refreshLayout = refreshLayout;
      this.timeView = timeView;
      this.avatarView = avatarView;
      this.titleView = titleView;
      this.nameView = nameView;
      this.titleCancelImage = iconView;
      this.titleReplyImage = labelView;
      this.commentRecy = recyclerView;
   }

   @Override
   @NonNull
   public View getRoot() {
      return rootView;
   }
}
