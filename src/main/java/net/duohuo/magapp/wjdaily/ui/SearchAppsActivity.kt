/*
 * Shows a searchable list of app-center entries and opens whichever one the user taps. The full
 * list is loaded once through AppCenterVm and shown as is; each text change filters that cached
 * list by name and replaces the adapter items. Tapping a row routes on the entry's url and lv: to
 * WebActivity, to openMiniProgram, or to a token request on userOperateVm, with some routes asking
 * for location permission first. Observers on userOperateVm then pass a fetched token to the
 * real-name step, or show the login and auth dialog when the token request fails.
 */
package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.amap.api.location.AMapLocationClient
import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz
import com.bumptech.glide.Glide
import app.binding.CommentItemBinding
import app.binding.SearchListBinding
import net.duohuo.magapp.wjdaily.AppRegistry
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.openMiniProgram
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.AppCenterVm
import net.duohuo.magapp.wjdaily.vm.BaseVm

class SearchAppsActivity : BaseActivity<ViewBinding>() {
    /**
     * Starts empty and is filled only through replaceItems, either with the full list or with a
     * filtered one.
     */
    val baseAdapter by lazy {
        BindingAdapter(arrayListOf<AppChildInfo>(),
            { inflater, parent -> CommentItemBinding.inflate(inflater, parent, false) },
            { jBinding, itemInfo, p ->
                jBinding.icon.apply {
                    // The placeholder shows while the icon loads, and the same image replaces a
                    // load that fails.
                    Glide.with(this)
                        .load(itemInfo.logo ?: "")
                        .placeholder(R.mipmap.ic_placeholder)
                        .error(R.mipmap.ic_placeholder)
                        .into(this)
                }
                jBinding.subtitle.text = itemInfo.name
                jBinding.title.isVisible = false
                jBinding.root.clickWithTrigger {
                    // An entry without a url does nothing on tap, so no later branch has to handle
                    // a null url.
                    if (itemInfo.url.isNullOrEmpty()) {
                        return@clickWithTrigger
                    }
                    // Only entries with lv 2 may go through the token flow; all others are routed
                    // by url alone.
                    if (itemInfo.lv == 2) {
                        // For urls in AppRegistry.urls the page is opened directly after
                        // permission is granted, with sharing turned off and a fallback title when
                        // name is null.
                        if (AppRegistry.urls.contains(itemInfo.url)) {
                            requestPermissionsByTip(
                                permission = listOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ),
                                tip = "应用将获取位置信息，用于展示附近的服务点位置，即将申请定位权限",
                            ) {
                                // 同意隐私政策
                                AMapLocationClient.updatePrivacyShow(this, true, true)
                                // Privacy consent is recorded with the location SDK inside the
                                // permission callback, so it is set only after the user has
                                // accepted the prompt.
                                AMapLocationClient.updatePrivacyAgree(this, true)
                                val intent = Intent(this, WebActivity::class.java)
                                intent.putExtraPairs(
                                    arrayOf<Pair<String, Any?>>(
                                        "url" to itemInfo.url,
                                        "title" to (itemInfo.name ?: "政务服务"),
                                        "share" to false
                                    )
                                )
                                startActivity(intent)
                            }

                        } else if (itemInfo.url == "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/guahao/index.html") {
                            requestPermissionsByTip(
                                permission = listOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION
                                ),
                                tip = "应用将获取位置信息，即将申请位置权限",
                            ) {
                                // 同意隐私政策
                                AMapLocationClient.updatePrivacyShow(this, true, true)
                                AMapLocationClient.updatePrivacyAgree(this, true)
                                // Here the page is not opened directly; the token request starts
                                // and the otherTokenSuccessLiveData observer continues the flow.
                                userOperateVm.getOtherAppTokenId(itemInfo)
                            }
                        } else {
                            // lv 2 entries that match neither special url skip the permission
                            // prompt and go straight to the token request.
                            userOperateVm.getOtherAppTokenId(itemInfo)
                        }
                    } else if (itemInfo.url == "action://kuaidi") {
                        openMiniProgram(
                            this,
                            "MINI_PROGRAM_ID_KUAIDI", null
                        )
                    } else if (itemInfo.url == "action://shebao") {
                        openMiniProgram(
                            this,
                            "MINI_PROGRAM_ID_SHEBAO", null
                        )
                    } else if (itemInfo.url == "action://gongjijin") {
                        openMiniProgram(
                            this,
                            "MINI_PROGRAM_ID_GONGJIJIN", null
                        )
                    } else if (itemInfo.url == "action://xingchengka") {
                        openMiniProgram(
                            this,
                            "MINI_PROGRAM_ID_XINGCHENGKA", null
                        )
                    } else {
                        // Any other url opens in WebActivity, with an empty title when name is
                        // null and no share extra set.
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(
                            arrayOf<Pair<String, Any?>>(
                                "url" to itemInfo.url,
                                "title" to (itemInfo.name ?: "")
                            )
                        )
                        startActivity(intent)
                    }
                }
            }
        )
    }
    companion object {
        const val DEFAULT_MODE = 0
    }
    val appCenterVm by lazy {
        ViewModelProvider(this).get(AppCenterVm::class.java)
    }

    override fun getViewModels(): Array<BaseVm>? {
        // Only userOperateVm is returned here; appCenterVm is not part of this array.
        return arrayOf(userOperateVm)
    }

    val confirmOrCancelDialog by lazy {
        // Created on first use, when a failed token request hands it to MyApp.getLoginAndAuthPass.
        TwoButtonActionDialog(this)
    }

    override fun createBinding(): ViewBinding {
        return SearchListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Everything below casts binding to SearchListBinding, which holds only because
        // createBinding inflates that type.
        applyDefaultSystemBars()

            // 设置圆角背景
            (binding as SearchListBinding).listComponentSearchRow.background = CommonUtil.createRoundedDrawable(
                this@SearchAppsActivity.getColorCompat(R.color.dark_blue),
                DensityUtil.dpToPx(this@SearchAppsActivity, 10)
            )
            (binding as SearchListBinding).listComponentList.apply {
                // 设置是否为固定大小的RecyclerView
                setHasFixedSize(true)
                // 设置布局管理器
                layoutManager = LinearLayoutManager(this@SearchAppsActivity, RecyclerView.VERTICAL, false)

                // 添加分隔线
                addItemDecoration(
                    DividerItemDecoration(
                        this@SearchAppsActivity,
                        0,
                        1,
                        this@SearchAppsActivity.getColorCompat(R.color.line_color)
                    )
                )
                adapter = baseAdapter
                setOnTouchListener(SearchAppsTouchListener(this@SearchAppsActivity))
            }
            (binding as SearchListBinding).listComponentPipeline.apply {
                // The list is filtered locally from data already loaded, so paging and
                // pull-to-refresh are both switched off.
                setEnableLoadMore(false)
                setEnableRefresh(false)
            }
            (binding as SearchListBinding).listComponentBack.setOnClickListener(SearchAppsClearListener(this@SearchAppsActivity))
            (binding as SearchListBinding).listComponentSearchInput.hint = "搜索应用名称"


        (binding as SearchListBinding).listComponentSearchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // 输入中含有空格时删除第一个空格
                if (editable != null && editable.toString().contains(" ")) {
                    // Only the first space is removed per call, but editing the Editable here
                    // triggers afterTextChanged again, so repeated calls strip every space; typing
                    // "a b c" ends up as "abc".
                    editable.delete(editable.indexOf(' '), editable.indexOf(' ') + 1)
                }
                // Trimming drops control characters and spaces, so text that is only whitespace
                // becomes empty and matches every named entry.
                val searchText = editable.toString().trim { it <= ' ' }
                // Until the full list has loaded this does nothing, and the observer below fills
                // the list instead.
                appCenterVm.allAppCenter.value?.let {
                    baseAdapter.replaceItems(it.filterNotNull().filter {
                        // Matching is a case-sensitive substring test, and entries whose name is
                        // null never match, even for empty search text.
                        it.name?.contains(searchText) == true
                    })
                }
                // The title reads as a search action while there is input and as cancel when the
                // box is empty, which matches how the title's click handler behaves.
                if (editable != null && editable.length > 0) {
                    (binding as SearchListBinding).listComponentTitle.text = "搜索"
                } else {
                    (binding as SearchListBinding).listComponentTitle.text = "取消"
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Each time the full list arrives it replaces the adapter items unfiltered, ignoring any
        // text already typed.
        appCenterVm.allAppCenter.observe(this@SearchAppsActivity) { t ->
            baseAdapter.replaceItems(t.orEmpty().filterNotNull())
        }
            (binding as SearchListBinding).listComponentTitle.clickWithTrigger {
                // Closes the screen only when the trimmed input is empty; with text present the
                // click does nothing here.
                val searchText =  (binding as SearchListBinding).listComponentSearchInput.text.toString().trim { it <= ' ' }
                if (searchText.isEmpty()){
                    finish()
                }
            }

        // Starts loading the full list; the results come back through the allAppCenter observer
        // above.
        appCenterVm.getAppCenter()


        userOperateVm.otherTokenSuccessLiveData().observe(this) {
            // Receives the entry that requested the token and passes its url and the cached MyApp
            // token to the real-name step.
            GovernMentServicesBiz.getInstance()
                .realNameAuthentication(
                    this,
                    "",
                    it.url,
                    MyApp.otherAppTokenInfo?.token,
                    ""
                ) { code, msg ->
                    if (code == -1){
                        // A result code of -1 clears the cached token, so the next request has to
                        // fetch a new one.
                        MyApp.otherAppTokenInfo = null
                    }
                }
        }
        userOperateVm.onGetOtherTokenFailLiveData()
            .observe(this) {
                // Any failed token request shows the login and auth prompt through the shared
                // dialog.
                MyApp.getLoginAndAuthPass(confirmOrCancelDialog)
            }
        // Requests a token with no entry when the screen opens; the success observer above then
        // reads it.url from whatever value comes back.
        userOperateVm.getOtherAppTokenId(null)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
