/*
 * Shows a service hall where each category passed in through the intent becomes a text tab on the
 * left and a section in a vertical list of apps. The tab index, the category index and the list
 * position are kept equal, so tab taps scroll the list and scrolling selects the matching tab. On
 * start the activity requests the app list and an app token and shows a loading dialog. When the
 * app list arrives, the apps are grouped under the categories and the screen jumps to the category
 * given by clickGuid. Tapping an app either asks for location permission first or goes straight to
 * the token request, and the token result then drives a confirm dialog or a login prompt.
 */
package net.duohuo.magapp.wjdaily.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.TabListBinding
import com.amap.api.location.AMapLocationClient
import com.android.jsbcmasterapp.governmentservices.model.GovernMentServicesBiz
import dialog.LoadingDialog
import net.duohuo.magapp.wjdaily.AppChildInfo
import net.duohuo.magapp.wjdaily.AppParentInfo
import net.duohuo.magapp.wjdaily.AppRegistry
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.AppParentAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.vm.AppCenterVm
import net.duohuo.magapp.wjdaily.vm.BaseVm

class AllAppsActivity : BaseActivity<TabListBinding>() {

    /**
     * Only userOperateVm is returned here, while appCenterVm is created on its own through
     * ViewModelProvider.
     */
    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf(userOperateVm)
    }

    private val appCenterVm by lazy { ViewModelProvider(this)[AppCenterVm::class.java] }
    /**
     * Routes app taps into three cases: apps in AppRegistry.urls open in WebActivity after
     * location permission is granted, the one hard-coded URL requests a token after permission is
     * granted, and every other app requests a token at once.
     */
    private val appAdapter by lazy {
        AppParentAdapter(
            arrayListOf(),
            childClickListener = {
                if (AppRegistry.urls.contains(it.url)) {//需要动态申请定位权限
                    requestPermissionsByTip(
                        listOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), "应用将获取位置信息，用于展示附近的服务点位置，即将申请定位权限"
                    ) {
                        // Marks the location SDK's privacy notice as shown and agreed before a
                        // page that may use location is opened.
                        AMapLocationClient.updatePrivacyShow(this, true, true)
                        AMapLocationClient.updatePrivacyAgree(this, true)
                        val intent = Intent(this, WebActivity::class.java)
                        // A null url becomes an empty string and a null name falls back to a fixed
                        // title; sharing is turned off for this page.
                        intent.putExtraPairs(
                            arrayOf(
                                "url" to (it.url ?: ""),
                                "title" to (it.name ?: "政务服务"),
                                "share" to false
                            )
                        )
                        startActivity(intent)
                    }
                } else if (it.url == "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/guahao/index.html") {//需要定位权限
                    requestPermissionsByTip(
                        listOf(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ), "应用将获取位置信息，即将申请位置权限"
                    ) {
                        AMapLocationClient.updatePrivacyShow(this, true, true)
                        AMapLocationClient.updatePrivacyAgree(this, true)
                        // The tapped item is passed on, and the result comes back through the
                        // observers on userOperateVm set up in onCreate.
                        userOperateVm.getOtherAppTokenId(it)
                    }
                } else {
                    userOperateVm.getOtherAppTokenId(it)
                }
            })
    }

    private val parentList: MutableList<NewsTypeInfo> by lazy {
        // The order of this list sets the tab order and the section order, so index i means the
        // same category in both views.
        intent.getSerializableExtra("list") as MutableList<NewsTypeInfo>
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Guid of the category to show first; it is matched against NewsTypeInfo.guid once the app
     * list has loaded.
     */
    private val clickGuid: String? by lazy { intent.getStringExtra("clickGuid") }

    override fun createBinding() = TabListBinding.inflate(layoutInflater)

    private val confirmOrCancelDialog by lazy { TwoButtonActionDialog(this) }

    /**
     * A touch outside closes this dialog, so the user is not held on the loading screen.
     */
    private val loadingDialog by lazy {
        LoadingDialog(this).apply {
            messageView.text = "正在加载，请稍候..."
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()

        binding.toolbar.name.text = "服务大厅"
        // Fixes the tab column at 94dp, and the indicator is drawn with 6dp rounded corners.
        binding.tabLayout.layoutParams.width = DensityUtil.dpToPx(this, 94f)
        binding.tabLayout.tabIndicator.indicatorDrawable =
            CommonUtil.createRoundedDrawable(
                getColorCompat(this, R.color.c_165DFF), DensityUtil.dpToPx(this, 6).toFloat()
            )
        // one text tab per parent category
        for (parent in parentList) {
            val tabLayout = binding.tabLayout
            val tabView = TextView(tabLayout.context)
            tabView.text = parent.name
            tabView.setTextColor(getColorCompat(this, R.color.txt_444444))
            tabView.textSize = 15f
            tabView.setPadding(
                DensityUtil.dpToPx(tabView.context, 15),
                DensityUtil.dpToPx(tabView.context, 15),
                DensityUtil.dpToPx(tabView.context, 15),
                DensityUtil.dpToPx(tabView.context, 15)
            )
            tabLayout.addView(tabView)
        }

        binding.recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Child 0 is the topmost visible view. Its adapter position is used as the tab
                    // index, so when the section at position 2 reaches the top, tab 2 is selected.
                    val childOnTop = recyclerView.getChildAt(0)
                    if (childOnTop != null) {
                        val param = childOnTop.layoutParams
                        if (param != null) {
                            if (param is RecyclerView.LayoutParams) {
                                val type: Int = param.absoluteAdapterPosition
                                binding.tabLayout.setCurrentItem(type)
                            }
                        }
                    }
                }
            }
        )

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            override fun onMeasure(
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State,
                widthSpec: Int,
                heightSpec: Int
            ) {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            }
        }
        binding.recyclerView.adapter = appAdapter

        // Only selections flagged fromUser scroll the list, which keeps selections made in code by
        // the scroll listener or the initial jump from scrolling it again.
        binding.tabLayout.configTabLayoutConfig {
            onSelectItemView = { itemView: View, index: Int, select: Boolean, fromUser: Boolean ->
                if (select) {
                    if (itemView is TextView) {
                        if (fromUser) {
                            //auto scroll the RecyclerView
                            val layoutManager = binding.recyclerView.layoutManager
                            layoutManager?.apply {
                                if (layoutManager is LinearLayoutManager) {
                                    // Offset 0 puts the start of the chosen section at the top
                                    // edge of the list.
                                    layoutManager.scrollToPositionWithOffset(index, 0)
                                } else {
                                    binding.recyclerView.scrollToPosition(index)
                                }
                            }
                        }
                    }
                }
                false
            }
        }

        // Runs when the app list arrives: it closes the loading dialog, groups the apps and
        // appends one section per category to the adapter.
        appCenterVm.allAppCenter.observe(this) {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            val list = mutableListOf<AppParentInfo>()
            parentList.forEach { parent ->
                val child = mutableListOf<AppChildInfo>()
                // Apps are matched to a category by rootname equal to the category name. For
                // categories A and B and apps with rootnames A, A, B and C, A gets two apps, B
                // gets one and the C app is left out. A category with no match still gets an empty
                // section, so the positions stay aligned with the tabs.
                child.addAll(it!!.filterNotNull().filter { it.rootname == parent.name })
                list.add(AppParentInfo(parent.name ?: "", child))
            }
            appAdapter.parents.addAll(list)
            appAdapter.notifyDataSetChanged()

            // Posting lets the adapter lay out the new sections before scrolling. indexOfFirst
            // gives -1 when no guid matches, and then the list stays at the top; a null clickGuid
            // matches the first category whose guid is also null.
            binding.recyclerView.post {
                val index = parentList.indexOfFirst { it.guid == clickGuid }
                if (index >= 0) {
                    binding.tabLayout.setCurrentItem(index)
                    val layoutManager = binding.recyclerView.layoutManager
                    layoutManager?.apply {
                        if (layoutManager is LinearLayoutManager) {
                            layoutManager.scrollToPositionWithOffset(index, 0)
                        }
                    }
                }
            }
        }

        userOperateVm.otherTokenSuccessLiveData().observe(this) {
            // The confirm action of the dialog starts the linked app's real-name flow with the
            // item's url and the cached token; a result code of -1 clears the cached token.
            val jumpDialog = TwoButtonActionDialog(this, {
                GovernMentServicesBiz.getInstance().realNameAuthentication(
                    this, "", it.url, MyApp.otherAppTokenInfo?.token, ""
                ) { code, _ ->
                    if (code == -1) {
                        MyApp.otherAppTokenInfo = null
                    }
                }
            })
            jumpDialog.setTitle("关联应用跳转提示")
            jumpDialog.titleView!!.text = "即将跳转今吴江关联应用，是否同意"
            jumpDialog.show()
        }
        // When the token request fails, MyApp.getLoginAndAuthPass is given the shared two-button
        // dialog.
        userOperateVm.onGetOtherTokenFailLiveData().observe(this) {
            MyApp.getLoginAndAuthPass(confirmOrCancelDialog)
        }
        // The app list request and a token request with no item are made at start, and the loading
        // dialog stays up until the first app list result closes it.
        appCenterVm.getAppCenter()
        userOperateVm.getOtherAppTokenId(null)
        loadingDialog.show()
    }
}
