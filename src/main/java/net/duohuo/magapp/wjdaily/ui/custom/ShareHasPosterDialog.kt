/*
 * Shows a full-width sharing sheet anchored to the bottom of the screen, with a row of platform
 * buttons and, when bitmaps are supplied, a row of poster thumbnails. onCreate inflates the layout
 * and sizes the window, then builds every button and thumbnail at runtime and appends them to
 * gridLayout and posterLayout. Tapping a button passes that entry's platformName to
 * onPlatformSelected, and tapping a thumbnail passes its bitmap to onPosterSelected. Both taps
 * then dismiss the dialog, and with a null callback the tap only closes it. When posters is null
 * or empty, the poster label is hidden instead.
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
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.setTopIcon
import net.duohuo.magapp.wjdaily.setViewDefaults
import net.duohuo.magapp.wjdaily.util.clickWithTrigger

class ShareHasPosterDialog(
    context: Context,
    private val posters: List<Bitmap>?,
    val onPlatformSelected: ((platform: String) -> Unit)?,
    private val onPosterSelected:((bitmap: Bitmap) -> Unit)?
) : Dialog(context, R.style.Theme_BaseDialog) {
    /**
     * Assigned in onCreate from R.id.grid, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gridLayout: LinearLayout
    lateinit var posterLayout: LinearLayout

    /**
     * List order is the left-to-right button order, and platformName is the exact string handed to
     * onPlatformSelected, so tapping the last entry passes "COPYURL".
     */
    val shareLinks = listOf(
        ShareLinkInfo(Wechat.NAME, "微信好友", R.mipmap.ic_share_wechat),
        ShareLinkInfo(WechatMoments.NAME, "朋友圈", R.mipmap.ic_share_friend),
        ShareLinkInfo(QQ.NAME, "QQ", R.mipmap.ic_share_qq),
        ShareLinkInfo(QZone.NAME, "QQ空间", R.mipmap.ic_share_qzone),
        ShareLinkInfo(SinaWeibo.NAME, "新浪微博", R.mipmap.ic_share_weibo),
        ShareLinkInfo("COPYURL", "复制链接", R.mipmap.ic_share_link)
    )

    /**
     * name is the visible label under the button and resId is its icon.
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
        // The findViewById lookups below only find R.id.grid, R.id.poster and R.id.posterLbl once
        // this layout is set.
        setContentView(R.layout.share_has_poster_dialog)
        window?.navigationBarColor = context.getColorCompat(R.color.colorB0B0B0)
        window!!.setWindowAnimations(R.style.dialoganim)

        val dm: DisplayMetrics = context.resources.displayMetrics

        gridLayout = findViewById<LinearLayout>(R.id.grid)
        posterLayout = findViewById<LinearLayout>(R.id.poster)

        // 通过设置的这两个参数，就可以动态设置dialog的大小
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height =
            WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Writing the attributes back applies a width that fills the screen, a height that follows
        // the content, and bottom gravity.
        window?.setAttributes(layoutParams)

        for (item in shareLinks) {
            val link = TextView(context)
            val linkLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The 30 dp right margin converted to pixels spaces the buttons evenly whatever the
            // screen density.
            linkLayoutParams.rightMargin = DensityUtil.dpToPx(context, 30)
            link.layoutParams = linkLayoutParams
            link.setTopIcon(item.resId, DensityUtil.dpToPx(context, 8))
            link.gravity = Gravity.CENTER_HORIZONTAL
            link.text = item.name
            link.setTextColor(context.getColorCompat(R.color.color696969))
            link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gridLayout.addView(link)
            // The callback runs before dismiss, so the caller learns the chosen platform even
            // though the dialog closes immediately afterwards.
            link.setOnClickListener {
                onPlatformSelected?.invoke(item.platformName)
                dismiss()
            }
        }

        // Touching outside the sheet closes it without invoking either callback.
        setCanceledOnTouchOutside(true)
        // Content is laid out under the status bar, and the status bar is made transparent so the
        // sheet's background shows behind it.
        window!!.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = Color.TRANSPARENT

        val attr = window!!.attributes
        // Cutout mode exists only on API 28+, and the attributes are assigned again below so the
        // change takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attr.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window!!.attributes = attr

        // isNullOrEmpty covers both a null and an empty list, so posters cannot be null at the !!
        // on the next line.
        if (!posters.isNullOrEmpty()) {
            posters!!.forEach { poster ->
                val posterView = ImageView(context)
                posterView.setBackgroundColor(parseColor("#F3F4F6"))
                // Every thumbnail is sized from the same 0.4f fractions, so three posters give
                // three equal tiles, each offset by a 10 dp left margin.
                val posterView1LayoutParams = LinearLayout.LayoutParams(
                    DensityUtil.widthPercent(context, 0.4f),
                    DensityUtil.heightPercent(context,0.4f)
                )
                posterView1LayoutParams.leftMargin = DensityUtil.dpToPx(context, 10)
                posterView.layoutParams = posterView1LayoutParams
                posterView.setImageBitmap(poster)
                // Each lambda captures its own poster, so onPosterSelected receives the bitmap
                // shown in the tapped tile.
                posterView.clickWithTrigger {
                    onPosterSelected?.invoke(poster)
                    dismiss()
                }
                posterLayout.addView(posterView)
                posterView.setViewDefaults()
            }
        }else{
            // Without posters the heading is removed, so no empty section appears above the
            // buttons.
            findViewById<View>(R.id.posterLbl).visibility = View.GONE
        }
    }
}
