/*
 * Screen for writing a circle post: text, up to nine media items in a three-column grid, a type
 * chosen from a dialog, and a location returned by LocationActivity. All media live in
 * baseImageAdapter.items, which also holds a placeholder item whose path is addMarkerPath.
 * refreshAddItem keeps that placeholder at the end while there are fewer than maxImageCount real
 * items, and ChooseImageAction and the delete icon both rely on it. The submit click builds a
 * CircleInfo and calls one of circleVm's add methods, and the addCircleResult observer ends the
 * flow. The activity registers with RxBus in onCreate and unregisters in onDestroy.
 */
package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.rxbus2.RxBus
import app.binding.ActionBarBinding
import app.binding.SearchBarBinding
import dialog.LoadingDialog
import java.io.File
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.DialogStringItem
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo
import net.duohuo.magapp.wjdaily.ui.custom.SelectListDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.GridSpacingItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.CircleVm

class CircleEditActivity : BaseActivity<ViewBinding>() {

    /**
     * onActivityResult matches against this request code to recognise replies from
     * LocationActivity.
     */
    val locationRequestCode = 1
    /**
     * These three fields stay null until a location result arrives, and they are copied into
     * CircleInfo as they are when the post is submitted.
     */
    var locationName: String? = null
    var latitude: String? = null
    var longitude: String? = null

    val circleVm: CircleVm by lazy {
        ViewModelProvider(this@CircleEditActivity)[CircleVm::class.java]
    }

    companion object {
        const val zeroValue = 0
    }

    /**
     * Created on first use. Picking an entry shows its content in footer and stores the
     * NewsTypeInfo guid in footer.tag; the "全部" entry has a null extend and stores "". The submit
     * click reads that tag as classid.
     */
    val commItemListDialog: SelectListDialog by lazy {
        SelectListDialog(this@CircleEditActivity, "请选择类型", mutableListOf()) { it ->
            (binding as SearchBarBinding).footer.text = it.content
            (binding as SearchBarBinding).footer.tag =
                if (it.extend == null) "" else (it.extend as NewsTypeInfo).guid
        }
    }

    fun hideKeyboard(view: View) {
        CommonUtil.hideKeyboard(this)
    }

    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf<BaseVm>(circleVm)
    }

    /**
     * Only a RESULT_OK reply to locationRequestCode is handled. A reply without a "location" extra
     * resets the title to the placeholder text and the color_C19 color, even though it still
     * overwrites lat and lon.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK) {
            if (requestCode == locationRequestCode) {
                locationName = intent?.getStringExtra("location")
                latitude = intent?.getStringExtra("lat")
                longitude = intent?.getStringExtra("lon")

                if (locationName != null) {
                    (binding as SearchBarBinding).title.text = locationName
                    (binding as SearchBarBinding).title.setTextColor(
                        getColorCompat(
                            this@CircleEditActivity,
                            R.color.color_C3
                        )
                    )
                } else {
                    (binding as SearchBarBinding).title.text = "所在位置"
                    (binding as SearchBarBinding).title.setTextColor(
                        getColorCompat(
                            this@CircleEditActivity,
                            R.color.color_C19
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps the activity from registering twice with RxBus.
        if (!RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().register(this)
        }
        applyDefaultSystemBars()

        (binding as SearchBarBinding).footer.tag = ""
        (binding as SearchBarBinding).emptyText.background =
            CommonUtil.createRoundedDrawable(
                parseColor("#E22315"),
                DensityUtil.dpToPx(this, 6)
            )
        (binding as SearchBarBinding).emptyText.clickWithTrigger {
            // Submission is blocked only when the raw text is empty and the grid holds nothing but
            // the add marker; text alone or media alone is enough to post.
            if ((binding as SearchBarBinding).searchInput.text.toString().length == zeroValue) {
                if (baseImageAdapter.items!!.filter { it.path != addMarkerPath }.isEmpty()
                ) {
                    showToast(this@CircleEditActivity, "请先添加点东西吧！")
                    return@clickWithTrigger
                }
            }
            // The button stays disabled until addCircleResult reports a failure, which stops a
            // second tap from sending the post twice.
            loadingDialog.show()
            (binding as SearchBarBinding).emptyText.isEnabled = false
            val circleInfo = CircleInfo()
            circleInfo.msgContent = (binding as SearchBarBinding).searchInput.text.toString().trim()
            circleInfo.name = displayText(MyApp.userInfo?.nickname)
            circleInfo.pic = MyApp.userInfo?.imgurl
            circleInfo.classid = (binding as SearchBarBinding).footer.tag.toString()
            circleInfo.lat = latitude
            circleInfo.lon = longitude
            circleInfo.location = locationName
            // While there are fewer than nine real items the add marker is present, so a size
            // above 1 means at least one real item. At nine items the marker is gone and the size
            // is 9.
            if ((baseImageAdapter.items?.size ?: 0) > 1) {
                val localMedias =
                    baseImageAdapter.items?.firstOrNull { it.path.endsWith(".mp4") }
                // With no video, every real path is uploaded and imageratio gets one height/width
                // value per item, joined by commas. For example, 800x1200 and 600x600 images give
                // "1.5,1.0"; a zero width would produce "Infinity" or "NaN".
                if (localMedias == null) {
                    val list = mutableListOf<String>()
                    val images = StringBuilder()
                    baseImageAdapter.items!!.filter { it.path != addMarkerPath }
                        .forEach {
                            list.add(it.path)
                            if (images.isNotEmpty()) {
                                images.append(",")
                            }
                            images.append((it.height.toFloat() / it.width).toString())
                        }
                    circleInfo.imageratio = images.toString()
                    circleVm.addCircleWithImages(circleInfo, list)
                } else {
                    // In the video case, the item at index 0 is treated as the video, and its
                    // compressPath (also used as the grid thumbnail) is sent along with its path.
                    circleVm.addCircle(
                        circleInfo,
                        baseImageAdapter.items?.get(0)?.compressPath,
                        baseImageAdapter.items?.get(0)?.path
                    )
                }
            } else {
                // With only the marker in the grid, the post is sent as text with a null image
                // list.
                circleVm.addCircleWithImages(circleInfo, null)
            }

        }
        (binding as SearchBarBinding).list.setHasFixedSize(true)
        (binding as SearchBarBinding).list.layoutManager = GridLayoutManager(this, 3)
        (binding as SearchBarBinding).list.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dpToPx(this, 3)
            )
        )
        (binding as SearchBarBinding).list.adapter = baseImageAdapter

        (binding as SearchBarBinding).list.setOnTouchListener(
            CircleTouchListener(this)
        )

        (binding as SearchBarBinding).container.clickWithTrigger {
            // The first tap fetches the types; the newsDics observer fills the dialog and shows
            // it, and later taps reuse the loaded items.
            if (commItemListDialog.items.isNotEmpty()) {
                commItemListDialog.show()
            } else {
                circleVm.getCircleType()
            }
        }

        (binding as SearchBarBinding).clearButton.clickWithTrigger {
            // The location screen opens only after the location permissions are handled through
            // requestPermissionsByTip; its reply arrives in onActivityResult.
            requestPermissionsByTip(
                listOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), "应用将获取位置信息，即将申请定位权限"
            ) {
                startActivityForResult(
                    Intent(this, LocationActivity::class.java),
                    locationRequestCode
                )
            }

        }
        // Each non-null emission replaces the dialog contents with a leading "全部" entry followed
        // by one entry per type, then shows the dialog.
        circleVm.newsDics.observe(this@CircleEditActivity) {
            if (it != null) {
                val items = mutableListOf<DialogStringItem>()
                items.add(
                    DialogStringItem(
                        "全部",
                        getColorCompat(this@CircleEditActivity, R.color.color_09),
                        null
                    )
                )
                it.forEach { info ->
                    items.add(
                        DialogStringItem(
                            info.name, getColorCompat(
                                this@CircleEditActivity,
                                R.color.color_09
                            ), info
                        )
                    )
                }

                commItemListDialog.items.clear()
                commItemListDialog.items.addAll(items)
                commItemListDialog.refreshItems()
                commItemListDialog.show()
            }
        }

        // On success the activity closes with RESULT_OK. On failure the loading dialog closes, the
        // submit button is enabled again and the server message is shown, so the user can retry.
        circleVm.addCircleResult.observe(this@CircleEditActivity) {
            if (it.success) {
                loadingDialog.dismiss()
                showToast(this@CircleEditActivity, "发布成功")
                setResult(RESULT_OK)
                finish()
            } else {
                loadingDialog.dismiss()
                (binding as SearchBarBinding).emptyText.isEnabled = true
                showToast(this@CircleEditActivity, it.msg)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (RxBus.getInstance().isRegistered(this)) {
            RxBus.getInstance().unregister(this)
        }
    }

    override fun createBinding(): ViewBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    /**
     * The limit on real media items, shared with the picker's max count and with refreshAddItem.
     */
    val maxImageCount: Int = 9

    /**
     * Makes the marker's presence follow the real-item count. With 9 real items the marker is
     * removed; with 8 real items and no marker, a new marker is appended at the end. In every
     * other case the list is left as it is.
     */
    fun refreshAddItem() {
        if (baseImageAdapter.items!!.filter { it.path != addMarkerPath }.size >= maxImageCount) {
            baseImageAdapter.items?.firstOrNull { it.path == addMarkerPath }?.let {
                baseImageAdapter.items?.remove(it)
                baseImageAdapter.notifyDataSetChanged()
            }
        } else {
            if (baseImageAdapter.items?.firstOrNull { it.path == addMarkerPath } == null) {
                val localMedia = LocalMedia()
                localMedia.path = addMarkerPath
                baseImageAdapter.items?.add(localMedia)
                baseImageAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sentinel path that marks the placeholder grid cell, compared by equality throughout this
     * class and in ChooseImageAction.
     */
    val addMarkerPath = "add"

    val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(this).apply {
            messageView.text = "正在发表，请稍候..."
        }
    }

    /**
     * Cell size: the result of widthPercent(this, 1f), minus 50dp, split into three columns, minus
     * the 3dp spacing. For example, if widthPercent gives 1080 and dpToPx gives 150 for 50 and 9
     * for 3, the size is (1080 - 150) / 3 - 9 = 301.
     */
    val imageWidth by lazy {
        (DensityUtil.widthPercent(this, 1f) - DensityUtil.dpToPx(
            this,
            50
        )) / 3 - DensityUtil.dpToPx(
            this,
            3
        )
    }

    /**
     * Starts with only the add marker in its list. Binding hides the delete icon on the marker and
     * shows the add drawable there; a video cell loads its compressPath file and an image cell
     * loads its path, both center-cropped to imageWidth.
     */
    val baseImageAdapter: BindingAdapter<LocalMedia, ActionBarBinding> by lazy {
        BindingAdapter<LocalMedia, ActionBarBinding>(mutableListOf<LocalMedia>(LocalMedia().apply {
            path = addMarkerPath
        }),
            { layoutInflater, viewGroup ->
                ActionBarBinding.inflate(layoutInflater, viewGroup, false)
            },
            { jBinding, itemInfo, position ->
                if (itemInfo.path == addMarkerPath) {
                    jBinding.icon.visibility = View.INVISIBLE
                    Glide.with(this@CircleEditActivity).load(
                        R.drawable.add
                    ).override(imageWidth, imageWidth).transform(
                        CenterCrop()
                    ).into(jBinding.arrow)
                } else {
                    jBinding.icon.visibility = View.VISIBLE
                    if (itemInfo.path.endsWith(".mp4")) {
                        Glide.with(this@CircleEditActivity).load(File(itemInfo.compressPath))
                            .override(imageWidth, imageWidth).transform(
                                CenterCrop()
                            ).into(jBinding.arrow)
                    } else {
                        Glide.with(this@CircleEditActivity).load(File(itemInfo.path))
                            .override(imageWidth, imageWidth).transform(
                                CenterCrop()
                            ).into(jBinding.arrow)
                    }
                }
                // Only the marker cell reacts to clicks; it runs ChooseImageAction once the
                // storage permission request completes.
                jBinding.arrow.clickWithTrigger {
                    if (itemInfo.path == addMarkerPath) {
                        requestPermissionsByTip(
                            listOf(
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            ), "应用将访问媒体信息，即将申请文件存储权限", ChooseImageAction(this)
                        )
                    }
                }
                // Removes the first item with the same path, then refreshAddItem brings the marker
                // back if the count has dropped below maxImageCount.
                jBinding.icon.setOnClickListener {
                    baseImageAdapter.items?.let {
                        it.firstOrNull {
                            it.path == itemInfo.path
                        }?.let {
                            baseImageAdapter.items!!.remove(it)
                            baseImageAdapter.notifyDataSetChanged()
                        }
                    }
                    refreshAddItem()
                }
            })
    }

}
