/*
 * Shows a share sheet at the bottom of the screen. onCreate inflates share_dialog, makes the
 * window full-width at the bottom and adds one icon-and-label TextView to the grid for each
 * shareLinks entry. Each tap goes to a ShareDialogPlatformClickListener, which receives this
 * dialog and the tapped entry; onShareSelected is kept as a property. The window is then set to
 * lay out under the system bars, with a transparent status bar.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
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

class ShareDialog(context: Context, val onShareSelected: ((String) -> Unit)?) : Dialog(context, R.style.BottomInDialogTheme) {
	/**
	 * platformName holds a ShareSDK platform NAME constant, or "COPYURL" for the copy-link entry.
	 */
	data class ShareLinkInfo(val platformName: String, val name: String, @DrawableRes val resId: Int) : Serializable

	/**
	 * The grid shows the items in the order of this list.
	 */
	val shareLinks: List<ShareLinkInfo> = listOf(
		ShareLinkInfo(Wechat.NAME, "微信好友", R.drawable.ic_wechat),
		ShareLinkInfo(WechatMoments.NAME, "朋友圈", R.drawable.ic_wechat_moments),
		ShareLinkInfo(QQ.NAME, "QQ", R.drawable.ic_qq),
		ShareLinkInfo(QZone.NAME, "QQ空间", R.drawable.ic_qzone),
		ShareLinkInfo(SinaWeibo.NAME, "新浪微博", R.drawable.ic_weibo),
		ShareLinkInfo("COPYURL", "复制链接", R.drawable.ic_share_copyurl)
	)
	lateinit var gridLayout: GridLayout

	/**
	 * layoutInDisplayCutoutMode below needs API 28, so it is set only there.
	 */
	@RequiresApi(Build.VERSION_CODES.P)
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.share_dialog)
		window?.setNavigationBarColor(context.getColorCompat(R.color.white))
		window!!.setWindowAnimations(R.style.BottomDialogAnimation)
		val displayMetrics = context.resources.displayMetrics
		// The cast needs a GridLayout with id gridLayout in share_dialog.
		gridLayout = findViewById<View>(R.id.gridLayout) as GridLayout
		val lp = window?.attributes
		lp?.width = WindowManager.LayoutParams.MATCH_PARENT
		lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
		lp?.gravity = Gravity.BOTTOM
		window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Assigning attributes back applies the width, height and gravity changes to the window.
		window?.attributes = lp
		shareLinks.forEach {
			val tv = TextView(context)
			// Each item takes a quarter of the width returned by widthPercentMinus.
			val width = DensityUtil.widthPercentMinus(context, 1f, DensityUtil.dpToPx(context, 20)) / 4
			val lp = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT)
			lp.bottomMargin = DensityUtil.dpToPx(context, 20)
			tv.layoutParams = lp
			tv.setTopIcon(it.resId, DensityUtil.dpToPx(context, 8))
			tv.gravity = Gravity.CENTER_HORIZONTAL
			tv.text = it.name
			tv.setTextColor(context.getColorCompat(R.color.dark_text))
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
			gridLayout.addView(tv)
			tv.setOnClickListener(ShareDialogPlatformClickListener(this, it))
		}

		setCanceledOnTouchOutside(true)

		window!!.run {
			//代表布局全屏，这会导致布局会覆盖系统状态栏和导航栏
			val decorView = decorView
			decorView.systemUiVisibility =
				View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE

			// statusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
			// the flag is added first.
			addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			statusBarColor = Color.TRANSPARENT

			val wlp= attributes
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// SHORT_EDGES lets the window extend into a display cutout on the short edges;
				// assigning wlp back below applies the change.
				wlp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
			}
			attributes = wlp
		}
	}

}
