/*
 * Shows a channel schedule as a bottom-anchored, full-width dialog with rounded corners. onCreate
 * inflates the layout, then styles the window: bottom gravity, transparent backing, drawing behind
 * the system bars and into the display cutout. It then wires the RecyclerView to a lazily built
 * adapter and fills it with a fixed list of time and programme strings. The close image hands the
 * dialog to ChannelDismissListener.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ImageListBinding
import app.binding.TipTextBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.setRoundedBackground
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration

/**
 * 栏目对话框
 */
class ChannelDialog(context: Context) : Dialog(context, R.style.main_dialog) {

    /**
     * This is built on first access, from onCreate. Each row gets a 10dp rounded background and
     * shows its string as the text.
     */
    private val adapter by lazy {
        BindingAdapter<String, TipTextBinding>(
            ArrayList(),
            { layoutInflater, parent -> TipTextBinding.inflate(layoutInflater, parent, false) },
            { binding, data, position ->
                binding.root.setRoundedBackground(
                    R.drawable.app_main_fx_bg,
                    context.dpToPx(10)
                )
                binding.rootView.text = data
            })
    }

    /**
     * Lint requires callers to reach this onCreate only on API 28 or later, because of the cutout
     * attribute set below.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ImageListBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        // This paints the rounded shape on the content root. The window background is made
        // transparent further down so those corners show.
        binding.root.background =
            CommonUtil.createRoundedDrawable(context.getColorCompat(R.color.bg), context.dpToPx(10))
        // Matches the navigation bar to the dialog colour, so the bottom-anchored sheet runs into
        // it without a seam.
        window?.navigationBarColor =  context.getColorCompat(R.color.bg)
        // Set up the dialog window layout and properties
        window!!.setWindowAnimations(R.style.main_dialog_anim)
        // These params are changed on the window's attributes object and written back through
        // window.attributes. The reassignment is what applies the new width, height and gravity.
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = layoutParams
        setCanceledOnTouchOutside(true)

        // Lays the content out behind the status and navigation bars. The status bar is made
        // transparent so nothing is drawn over the dim area above the sheet.
        window!!.apply {
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attributes = attributes.apply {
                    // SHORT_EDGES lets the window extend into a notch on the short screen edges
                    // instead of being letterboxed.
                    layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
        binding.rvImage.apply {
            layoutManager = LinearLayoutManager(context)
            // A fixed size is allowed because list changes do not alter the RecyclerView's own
            // dimensions. This lets it skip relayout on updates.
            setHasFixedSize(true)
            adapter = this@ChannelDialog.adapter
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    0,
                    1,
                    context.getColorCompat(R.color.f2)
                )
            )
        }
        binding.imageView.setOnClickListener(ChannelDismissListener(this))
        // The adapter receives the list exactly as written, so entries that repeat, such as "08:35
        // 娱乐现场", appear as separate rows.
        adapter.addItems(
            arrayListOf(
                "07:01 吴江新闻",
                "07:28 我爱我家",
                "07:53  法治吴江",
                "08:11 健康吴江",
                "08:20 乐居吴江",
                "08:35 娱乐现场",
                "07:53  法治吴江",
                "08:11 健康吴江",
                "08:20 乐居吴江",
                "08:35 娱乐现场",
                "08:35 娱乐现场",
                "07:53  法治吴江",
                "08:11 健康吴江",
                "08:20 乐居吴江",
                "08:35 娱乐现场",
                "09:20  剧场",
                "11:00 财富吴江",
                "11:20 生活新天地"
            )
        )
    }
}
