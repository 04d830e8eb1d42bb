/*
 * Builds a personal-info screen from code-made rows in two rounded cards: avatar, nickname and
 * area in `footerLayout`, and the invite or registration code in `contentLayout`. Each row tap
 * starts its own edit path. The avatar path opens a camera or gallery picker, the nickname path
 * opens an editor activity for a result, the area path loads a dictionary into a list dialog, and
 * the code path opens an invite-code activity. Edits go to `userOperateVm`, whose result LiveData
 * saves login info, rebuilds the first card and posts a refresh event on success. Every
 * `ContainerBinding` cast relies on `createBinding` having returned that type.
 */
package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ypx.imagepicker.ImagePicker
import com.ypx.imagepicker.bean.ImageItem
import com.ypx.imagepicker.bean.MimeType
import com.ypx.imagepicker.bean.selectconfig.CropConfig
import app.binding.ContainerBinding
import app.binding.UserCardBinding
import java.util.Random
import net.duohuo.magapp.wjdaily.DialogStringItem
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.displayText
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.enum_.PersonInfoMenu
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView
import net.duohuo.magapp.wjdaily.ui.custom.SelectListDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.WeChatPresenter
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import org.greenrobot.eventbus.EventBus

/**
 * 个人信息
 */
class PersonInfoActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Request code for the nickname editor, matched again in `onActivityResult`.
     */
    val nicknameRequestCode = 1
    /**
     * Request code for the invite-code screen; a RESULT_OK reply rebuilds the second card.
     */
    val inviteRequestCode = 2

    /**
     * Only `userOperateVm` is handed to the base class; `newsVm` is obtained separately through
     * `ViewModelProvider`.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(
            userOperateVm
        )
    }

    /**
     * Scoped to this activity through `ViewModelProvider`, so it is retained across configuration
     * changes and its `newsDics` LiveData outlives view rebuilds.
     */
    val newsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    /**
     * Starts with an empty list; the `newsDics` observer in `onCreate` fills the items and shows
     * the dialog.
     */
    val commonItemListDialog by lazy {
        SelectListDialog(
            this,
            "选择区域",
            ArrayList(),
            {
                // The chosen item is passed as the second argument with null first, while
                // `onActivityResult` passes a nickname first and null second.
                userOperateVm.modifyNickName(null, it.content)
            }
        )
    }

    /**
     * The branches below match item content strings exactly, so a changed label must be changed in
     * both the list and the `when`.
     */
    val avatarChooseDialog by lazy {
        SelectListDialog(
            this,
            "更换头像",
            mutableListOf(
                DialogStringItem("拍照上传"),
                DialogStringItem("从相册选择")
            ),
            {
                when (it.content) {
                    "拍照上传" -> {
                        // The trailing block carries the camera flow; when it runs is decided by
                        // `requestPermissionsByTip` after showing the tip text.
                        requestPermissionsByTip(
                            listOf(
                                Manifest.permission.CAMERA
                            ),
                            "应用将拍摄照片用于上传更换头像，即将申请相机权限"
                        ) {
                            // Square (1:1) circular crop, with the photo not kept in DCIM.
                            val config = CropConfig()
                            config.saveInDCIM(false)
                            config.setCropRatio(1, 1)
                            config.setCircle(true)
                            ImagePicker.takePhotoAndCrop(
                                this,
                                WeChatPresenter(),
                                config
                            ) { data ->
                                if (data.isNotEmpty()) {
                                    // Prefers the cropped file and falls back to the raw path when
                                    // `cropUrl` is null; only the first item is used.
                                    val path =
                                        data[0].cropUrl ?: data[0].path
                                    userOperateVm.modifyUserPic(path)
                                }
                            }
                        }
                    }
                    "从相册选择" -> {
                        requestPermissionsByTip(
                            listOf(
                                Manifest.permission.MANAGE_EXTERNAL_STORAGE
                            ),
                            "应用将读取相册图片用于上传更换头像，即将申请存储权限"
                        ) {
                            // Empty, so the picker opens with no earlier selection marked.
                            val list = ArrayList<ImageItem>()
                            // Max count 1 with single-pick auto-complete means one tapped JPEG is
                            // returned at once to the callback below.
                            ImagePicker.withMulti(WeChatPresenter()) // 指定presenter
                                .setMaxCount(1) // 设置选择的最大数
                                .setColumnCount(4) // 设置列数
                                .mimeTypes(MimeType.JPEG) // 设置要加载的文件类型
                                .filterMimeTypes(MimeType.GIF) // 设置要过滤的文件类型
                                .showCamera(true) // 显示拍照
                                .setPreview(true) // 开启预览
                                .setLastImageList(list) // 设置历史记录
                                .setPreviewVideo(false) // 关闭视频预览
                                .setVideoSinglePick(true) // 开启视频单选
                                .setSinglePickImageOrVideoType(true) // 单独选择图片或者视频
                                .setSinglePickWithAutoComplete(true) // 单选时自动完成
                                .setOriginal(true) // 设置原图按钮
                                .setDefaultOriginal(true) // 设置原图按钮默认值
                                .setSelectMode(3) // 设置选择模式
                                .setMaxVideoDuration(15000) // 设置视频最大时长 ms
                                .setMinVideoDuration(2000) // 设置视频最小时长 ms
                                .cropRectMinMargin(300) // 设置裁剪框矩形和屏幕左右的距离
                                .pick(this) { data ->
                                    if (data.isNotEmpty()) {
                                        // Same crop-or-original fallback as the camera branch,
                                        // then the path goes to `modifyUserPic`.
                                        val path = data[0].cropUrl ?: data[0].path
                                        userOperateVm.modifyUserPic(path)
                                    }
                                }
                        }
                    }
                }
            })
    }

    /**
     * Clears `footerLayout` first, so calling this again after a save refreshes the shown values
     * without duplicating rows. For the three menus the children become row, divider, row,
     * divider, row (five views).
     */
    fun initFirstViews() {
        (binding as ContainerBinding).footerLayout.removeAllViews()
        val menus = listOf(
            PersonInfoMenu.PERSON_AVATOR,
            PersonInfoMenu.PERSON_NICKNAME,
            PersonInfoMenu.PERSON_AREA
        )
        // 15dp on all sides except the right, which is 3dp less so the arrow sits nearer the card
        // edge.
        val padding = dpToPx(15)
        (binding as ContainerBinding).footerLayout.run {
            background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.white), dpToPx(10))

            menus.forEachIndexed { index, menu ->
                (binding as ContainerBinding).footerLayout.addView(
                    RelativeLayout(context).apply {
                        setPadding(
                            padding,
                            padding,
                            padding - context.dpToPx(3),
                            padding
                        )

                        // Title label, vertically centred at the row's start.
                        addView(TextView(context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            text = menu.title
                            textSize = 16f
                            setTextColor(getColorCompat(R.color.grayHeaderTxt))
                        })
                        val arrowView = ImageView(context).apply {
                            // `START_OF` rules need the arrow to have an id; this one is random in
                            // 0..99999.
                            id = Random().nextInt(100000)
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                marginStart = context.dpToPx(12)
                                addRule(RelativeLayout.ALIGN_PARENT_END)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            setImageResource(R.mipmap.arrow_right)
                        }
                        addView(arrowView)

                        // Each value view is placed `START_OF` the arrow, so it hugs the arrow on
                        // the right side of the row.
                        when (menu) {
                            PersonInfoMenu.PERSON_AVATOR -> {
                                addView(CircleImageView(context).apply {
                                    layoutParams = RelativeLayout.LayoutParams(
                                        context.dpToPx(50),
                                        context.dpToPx(50)
                                    ).apply {
                                        addRule(RelativeLayout.START_OF, arrowView.id)
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                    }
                                    // Prefers `imgurlNew` over `imgurl`; Glide shows the default
                                    // head while loading and again if the load fails.
                                    val avatorUrl = MyApp.userInfo?.imgurlNew
                                        ?: MyApp.userInfo?.imgurl ?: ""
                                    Glide.with(this).load(avatorUrl).placeholder(R.drawable.ic_head_male).error(R.drawable.ic_head_male).into(this)
                                })
                            }
                            PersonInfoMenu.PERSON_NICKNAME -> {
                                addView(TextView(context).apply {
                                    layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.START_OF, arrowView.id)
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                    }
                                    // Prefers the newer nickname field, the same order used when
                                    // the editor is opened.
                                    val nickname = MyApp.userInfo?.nicknameNew
                                        ?: MyApp.userInfo?.nickname
                                    text = displayText(nickname)
                                    textSize = 16f
                                    setTextColor(getColorCompat(R.color.grayContentTxt))
                                })
                            }
                            PersonInfoMenu.PERSON_AREA -> {
                                addView(TextView(context).apply {
                                    layoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        addRule(RelativeLayout.START_OF, arrowView.id)
                                        addRule(RelativeLayout.CENTER_VERTICAL)
                                    }
                                    // A null area sets null text, which a TextView shows as empty.
                                    text = MyApp.userInfo?.area
                                    textSize = 16f
                                    setTextColor(getColorCompat(R.color.grayContentTxt))
                                })
                            }
                            else -> {}
                        }
                    }.clickWithTrigger {
                        // Rows are told apart by the captured `menu` value, not by view ids.
                        when (menu) {
                            PersonInfoMenu.PERSON_AVATOR -> {
                                avatarChooseDialog.show()
                            }
                            PersonInfoMenu.PERSON_NICKNAME -> {
                                // The editor is prefilled with the current nickname; the hint
                                // falls back to a fixed prompt when `nickname` is null.
                                val content = MyApp.userInfo?.nicknameNew
                                    ?: MyApp.userInfo?.nickname ?: ""
                                // The reply comes back in `onActivityResult` under
                                // `nicknameRequestCode`.
                                startActivityForResult(
                                    Intent(this@PersonInfoActivity, PersonInfoEditActivity::class.java).putExtraPairs(
                                        "PARAM_CONTENT" to content,
                                        "PARAM_HINT" to (MyApp.userInfo?.nickname
                                            ?: "请输入昵称"),
                                        "PARAM_TITLE" to "修改昵称"
                                    ), nicknameRequestCode
                                )
                            }
                            PersonInfoMenu.PERSON_AREA -> {
                                // With no dictionary loaded (null or empty), the first tap only
                                // requests the "area" data and returns. The `newsDics` observer
                                // then shows the dialog when data arrives; later taps show it
                                // directly.
                                if (newsVm.newsDics.value == null || newsVm.newsDics.value!!.isEmpty()) {
                                    newsVm.loadNewsDic(null, "area")
                                    return@clickWithTrigger
                                }
                                commonItemListDialog.show()
                            }
                            else -> {}
                        }
                    })

                // Dividers go only between rows: for three menus, after indexes 0 and 1 but not 2.
                if (index != menus.size - 1) {
                    (binding as ContainerBinding).footerLayout.addView(
                        View(context).apply {
                            // 1px full-width line inset 15dp on both sides.
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1
                            ).apply {
                                setMargins(
                                    context.dpToPx(15),
                                    0,
                                    context.dpToPx(15),
                                    0
                                )
                            }
                            setBackgroundColor(
                                getColorCompat(R.color.grayBg)
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Same row pattern as `initFirstViews`, rebuilt into `contentLayout`. With a single menu,
     * index 0 equals `size - 1`, so no divider is ever added here.
     */
    fun initSecondViews() {
        (binding as ContainerBinding).contentLayout.removeAllViews()
        val menus = listOf(
            PersonInfoMenu.PERSON_SUGGEST_CODE
        )
        val padding = dpToPx(15)
        (binding as ContainerBinding).contentLayout.run {
            background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.white), dpToPx(10))
            menus.forEachIndexed { index, menu ->
                this.addView(
                    RelativeLayout(this.context).apply {
                        setPadding(
                            padding,
                            padding,
                            padding - context.dpToPx(3),
                            padding
                        )

                        addView(TextView(this.context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            text = menu.title
                            textSize = 16f
                            setTextColor(getColorCompat(R.color.grayHeaderTxt))
                        })

                        val arrowView = ImageView(context).apply {
                            id = Random().nextInt(100000)
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                // 15dp gap here against 12dp in the first card.
                                marginStart = context.dpToPx(15)
                                addRule(RelativeLayout.ALIGN_PARENT_END)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            setImageResource(R.mipmap.arrow_right)
                        }
                        addView(arrowView)

                        addView(TextView(this.context).apply {
                            layoutParams = RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                addRule(RelativeLayout.START_OF, arrowView.id)
                                addRule(RelativeLayout.CENTER_VERTICAL)
                            }
                            // Shows the stored code, or nothing when it is null.
                            text = MyApp.userInfo?.regcode ?: ""
                            textSize = 16f
                            setTextColor(getColorCompat(R.color.grayContentTxt))
                        })
                    }.clickWithTrigger {
                        when (menu) {
                            PersonInfoMenu.PERSON_SUGGEST_CODE -> {
                                // Opens the invite screen only while no code is stored; once
                                // `regcode` is non-empty, the tap does nothing.
                                if (MyApp.userInfo?.regcode.isNullOrEmpty()) {
                                    startActivityForResult(
                                        Intent(
                                            this@PersonInfoActivity,
                                            InviteCodeActivity::class.java
                                        ), inviteRequestCode
                                    )
                                }
                            }
                            else -> {}
                        }
                    })

                if (index != menus.size - 1) {
                    this.addView(
                        View(this.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                1
                            ).apply {
                                setMargins(
                                    context.dpToPx(15),
                                    0,
                                    context.dpToPx(15),
                                    0
                                )
                            }
                            setBackgroundColor(
                                getColorCompat(R.color.grayBg)
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Inflates without a parent and checks the three required children in order. `missingId`
     * always names the view being looked up, so a failure reports the first one absent. For
     * example, if `sysContainer` is found but `titleLayout` is not, the exception names
     * `titleLayout`.
     */
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_person_info, null, false)
        // id of the view that is looked up, reported when it is missing
        var missingId = R.id.sysContainer
        val sysContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sysContainer)
        if (sysContainer != null) {
            missingId = R.id.titleLayout
            val searchBarView = ViewBindings.findChildViewById<View>(view, R.id.titleLayout)
            if (searchBarView != null) {
                // Wraps the title view in its own binding; `onCreate` later sets the screen title
                // through `searchBar.name`.
                val searchBar = UserCardBinding.bind(searchBarView)
                val webContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.webContainer)
                if (webContainer != null) {
                    // The root view is cast to `LinearLayout`, so the layout's root must be one.
                    return ContainerBinding(view as LinearLayout, sysContainer, searchBar, webContainer)
                }
                missingId = R.id.webContainer
            }
        }
        // Turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, including a cancel, leaves the page unchanged.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == nicknameRequestCode) {
                // Null if the editor returned no "RESULT_TEXT" extra; it is passed on as is.
                val nickname = data?.getStringExtra("RESULT_TEXT")
                userOperateVm.modifyNickName(nickname, null)
            } else if (requestCode == inviteRequestCode) {
                // Rebuilds the code row so it re-reads `MyApp.userInfo?.regcode`.
                initSecondViews()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true outside night mode and false in it.
        applySystemBarColors(getColorCompat(R.color.life_bg), !isNightMode())
        (binding as ContainerBinding).searchBar.name.setText("个人信息")
        // 保存结果
        userOperateVm.modifyPersonInfoResultLiveData().observe(this, Observer {
            // Only a true result acts here: it stores `MyApp.appToken` as JSON, rebuilds the first
            // card so it re-reads `MyApp.userInfo`, shows a toast and broadcasts a refresh event.
            // A false result is ignored.
            if (it) {
                setLoginInfo(Gson().toJson(MyApp.appToken))
                initFirstViews()
                showToast("修改成功")
                EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_REFRESH_USERINFO"))
            }
        })
        // 区域选择
        newsVm.newsDics.observe(this, Observer { it1 ->
            val items = it1.map {
                DialogStringItem(it.name)
            }
            commonItemListDialog.items.clear()
            commonItemListDialog.items.addAll(items)
            commonItemListDialog.refreshItems()
            commonItemListDialog.show()
        })
        // Builds both cards once at creation; after that they are rebuilt only by the observer and
        // `onActivityResult`.
        initFirstViews()
        initSecondViews()
    }
}
