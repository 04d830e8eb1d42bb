/*
 * Shows a single poster bitmap in a full-screen dialog with a row of share buttons underneath it.
 * onCreate inflates the layout, stretches the window over the whole screen, and builds one
 * TextView per shareLinks entry into gridLayout. It then sets the poster into the posterImage
 * view. Tapping a button calls onPlatformSelected with that entry's platformName and the
 * constructor's poster, then dismisses. The close view dismisses without any callback.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import java.io.Serializable
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.setTopIcon
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class SharePosterDialog(
    context: Context,
    val poster: Bitmap,
    val onPlatformSelected: ((platform: String,poster: Bitmap) -> Unit)?
) : Dialog(context, R.style.Theme_BaseDialog) {
    lateinit var gridLayout: LinearLayout

    /**
     * Button order follows this list, so tapping the last entry passes "SAVE" together with the
     * poster.
     */
    val shareLinks = listOf(
        ShareLinkInfo(Wechat.NAME, "微信好友", R.mipmap.ic_share_wechat),
        ShareLinkInfo(WechatMoments.NAME, "朋友圈", R.mipmap.ic_share_friend),
        ShareLinkInfo(QQ.NAME, "QQ", R.mipmap.ic_share_qq),
        ShareLinkInfo(QZone.NAME, "QQ空间", R.mipmap.ic_share_qzone),
        ShareLinkInfo(SinaWeibo.NAME, "新浪微博", R.mipmap.ic_share_weibo),
        ShareLinkInfo("SAVE", "保存", R.mipmap.ic_share_download)
    )

    /**
     * This nested type is distinct from the identically named class in ShareHasPosterDialog, so
     * their instances are not interchangeable.
     */
    data class ShareLinkInfo(val platformName: String, val name: String, val resId: Int) :
        Serializable

    /**
     * layoutInDisplayCutoutMode needs API 28, so it is set only there.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(Build.VERSION_CODES.P)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The later lookups of R.id.grid, R.id.posterImage and R.id.close depend on this layout
        // being set first.
        setContentView(R.layout.share_poster_dialog)
        window?.navigationBarColor = context.getColorCompat(R.color.colorB0B0B0)
        window!!.setWindowAnimations(R.style.dialoganim)

        val dm: DisplayMetrics = context.resources.displayMetrics

        gridLayout = findViewById<LinearLayout>(R.id.grid)

        // 通过设置的这两个参数，就可以动态设置dialog的大小
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height =
            WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Because both width and height are MATCH_PARENT, the window covers the whole screen and
        // bottom gravity has no space left to shift it.
        window?.setAttributes(layoutParams)

        for (item in shareLinks) {
            val link = TextView(context)
            val linkLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The 30 dp right margin is converted to pixels so button spacing stays the same
            // across screen densities.
            linkLayoutParams.rightMargin = DensityUtil.dpToPx(context, 30)
            link.layoutParams = linkLayoutParams
            link.setTopIcon(item.resId, DensityUtil.dpToPx(context, 8))
            link.gravity = Gravity.CENTER_HORIZONTAL
            link.text = item.name
            link.setTextColor(context.getColorCompat(R.color.color696969))
            link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gridLayout.addView(link)
            link.setOnClickListener {
                // The callback runs before dismiss, so the caller receives the platform and the
                // bitmap before the dialog closes.
                onPlatformSelected?.invoke(item.platformName,poster)
                dismiss()
            }
        }

        // Touching outside closes the dialog without invoking onPlatformSelected.
        setCanceledOnTouchOutside(true)
        window!!.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = Color.TRANSPARENT

        val attr = window!!.attributes
        // Cutout mode exists only on API 28+, and the attributes are reassigned afterwards so the
        // setting is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window!!.attributes = attr

        val posterView = findViewById<ImageView>(R.id.posterImage)
        // The close view dismisses without calling onPlatformSelected, so no platform is reported.
        findViewById<TextView>(R.id.close).clickWithTrigger {
            dismiss()
        }

        // The existing layout params are changed before the first layout pass, so the 0.8f-based
        // width applies while the height stays as the layout defines it.
        val layoutParams1 = posterView.layoutParams
        layoutParams1.width = DensityUtil.widthPercent(context, 0.8f)

        posterView.setImageBitmap(poster)
    }
}
