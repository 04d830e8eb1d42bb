/*
 * Builds and shows a full-width floating audio panel at the bottom of the screen that lists the
 * radio entries of a PlayFmInfo, and does nothing when that list is null or empty. The panel is
 * inflated and given a rounded background. It is filled through a RecyclerView whose adapter comes
 * from RadioAdapterFactory, then measured and shown through FloatWindow under the tag
 * audio_dialog, which the close button and any later call destroy.
 */
package net.duohuo.magapp.wjdaily.ui

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ImageListBinding
import app.binding.SeekBarBinding
import com.yhao.floatwindow.FloatWindow
import com.yhao.floatwindow.Screen
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.heightPercent
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration

/**
 * 创建[MainActivity.onPlayFm]中的[ImageListBinding]视图及设置内容
 */
class AudioDialogSetup(private val playFmInfo: PlayFmInfo, private val mainActivity: MainActivity, private val binding: SeekBarBinding) : (ImageView) -> Unit {
	override fun invoke(imageView: ImageView) {
		val playfmlist = playFmInfo.list
		if (playfmlist.isNullOrEmpty()) return
		
		val binding = ImageListBinding.inflate(mainActivity.layoutInflater)
		
		with(binding.containerLayout) {
			background = CommonUtil.createRoundedDrawable(mainActivity.getColorCompat(R.color.bg2), mainActivity.dpToPx(10))
		}
		
		// The local binding shadows the property, so this.binding is the SeekBarBinding passed in;
		// reading adapter a few lines below runs the factory at once.
		val adapter by lazy(RadioAdapterFactory(playFmInfo, mainActivity, this.binding))
		
		with(binding.rvImage) {
			layoutManager = LinearLayoutManager(context)
			setHasFixedSize(true)
			
			this.adapter = adapter
			
			// 添加分割线
			addItemDecoration(DividerItemDecoration(context, 0, 1, context.getColorCompat(R.color.divider), context.dpToPx(15)))
		}
		
		binding.imageView.setOnClickListener {
			FloatWindow.destroy("audio_dialog")
		}
		
		binding.rvImage.layoutParams.height = mainActivity.heightPercent(0.4f)
		// 先测量，得到弹窗的高度
		binding.root.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
		
		// Drops any panel left from an earlier call, so the tag names only the new one.
		FloatWindow.destroy("audio_dialog")
		
		FloatWindow.with(mainActivity.applicationContext)
			.setView(binding.root)
			.setWidth(Screen.width, 1f)
			.setX(0)
			.setY(mainActivity.heightPercent(1f) - binding.root.measuredHeight + mainActivity.dpToPx(3))
			.setDesktopShow(true)
			.setTag("audio_dialog")
			.build()
		FloatWindow.get("audio_dialog")?.show()
	}
}
