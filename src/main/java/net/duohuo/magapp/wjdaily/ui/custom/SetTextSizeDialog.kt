/*
 * Shows a full-width dialog anchored at the bottom that hosts a SetTextSizeView. It converts
 * between the caller's 1-based size index and the view's 0-based index in both directions: the
 * starting index goes in minus one, and each selection comes back plus one.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import app.binding.TextSizeBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil

class SetTextSizeDialog(context: Context, index: Int, val onPointSelected: (Int) -> Unit) : Dialog(context, R.style.BottomInDialogTheme) {

	val jBinding: TextSizeBinding by lazy {
		TextSizeBinding.inflate(LayoutInflater.from(context))
	}

	init {
		setContentView(jBinding.root)
		val window = window
		val lp = window?.attributes
		lp?.width = WindowManager.LayoutParams.MATCH_PARENT
		lp?.gravity = Gravity.BOTTOM
		// The 10 dp radius is passed in the second and fourth radius slots of the drawable, with 0
		// in the other two.
		val cornerSize = DensityUtil.dpToPx(context, 10).toFloat()

		jBinding.root.background = CommonUtil.createCornerRadiiDrawable(this.context.getColorCompat(R.color.white), cornerSize, 0f, cornerSize, 0f
		)
		jBinding.textSizeView.selectedIndex = index - 1
		jBinding.textSizeView.setOnPointResultListener(object : SetTextSizeView.OnPointResultListener {
			override fun onPointSelected(index: Int) {
				onPointSelected.invoke(index + 1)
			}
		})
	}
}
