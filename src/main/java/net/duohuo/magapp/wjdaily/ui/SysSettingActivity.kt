/*
 * Builds a system settings screen from three rounded card groups of tappable rows, created in code
 * rather than from layout XML. onCreate fills each container: one row opens PersonInfoActivity,
 * three rows open WebActivity with "url" and "title" extras, and two account rows open
 * confirmation dialogs. The logout dialog and a successful account-removal result both run the
 * companion logout, which clears session fields on MyApp, blanks the persisted copies, posts an
 * exit message on EventBus and finishes the activity. The profile and account rows act only
 * through MyApp.runIfLoggedIn, while the web rows do not. Account removal goes through
 * userOperateVm, and onCreate observes its result.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.binding.ProfileHeaderBinding
import app.binding.UserCardBinding
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.EventMessage
import org.greenrobot.eventbus.EventBus
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.enum_.SystemSettingMenu
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class SysSettingActivity: BaseActivity<ProfileHeaderBinding>() {
    /**
     * Delegated to a DataCache bound to this activity, so reads and writes go through that cache;
     * logout sets it to an empty string.
     */
    var badge_data: String by DataCache(this, "", "")
    companion object {
        const val DEFAULT_CODE = 0

        // Clears all cached login state and closes the screen
        private fun logout(activity: SysSettingActivity) {
            // Clears the session in order: the activity's login info and badge cache first, then
            // the in-memory session fields held on MyApp.
            activity.setLoginInfo("")
            activity.badge_data = ""
            MyApp.userInfo = null
            MyApp.appToken = null
            MyApp.otherAppTokenInfo = null
            MyApp.loginData = null
            MyApp.liveToken = null

            // Nulling a MyApp field changes only memory, so these two writes also blank the values
            // kept under each key. Both use MyApp.context!!, which throws if the application
            // context was never set.
            DataCache(
                MyApp.context!!,
                "SHARE_LOGIN_DATA_INFO",
                ""
            ).write(MyApp::loginData, "")
            DataCache(
                MyApp.context!!,
                "SHARE_LOGIN_APPTOKEN",
                ""
            ).write(MyApp::appToken, "")

            // Posted before finish, so subscribers registered for this message hear about the
            // logout while this screen still exists.
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_EXIT_LOGIN"))

            activity.finish()
        }
    }

    /**
     * Built on first use, so no dialog exists until a logged-in user taps the logout row;
     * confirming runs the companion logout on this activity.
     */
    private val confirmOrCancelDialog: TwoButtonActionDialog by lazy {
        TwoButtonActionDialog(
            this@SysSettingActivity,
            { logout(this@SysSettingActivity) }
        ).apply {
            // The !! throws if the dialog exposes no title view.
            titleView!!.text = "确认退出登录？"
        }
    }

    /**
     * Confirming only sends the removal request; the session is cleared later, from the
     * removeUserResult observer in onCreate, and only if that result reports success.
     */
    private val removeUserDialog: TwoButtonActionDialog by lazy {
        TwoButtonActionDialog(
            this@SysSettingActivity,
            { userOperateVm.removeUser() }
        ).apply {
            titleView!!.text = "确认注销账号？"
        }
    }
    /**
     * userOperateVm is the only view model handed to the base class; it backs account removal.
     */
    override fun getViewModels(): Array<out BaseVm>? {
        return arrayOf(userOperateVm)
    }

    // Inflates the layout and binds its required child views
    override fun createBinding(): ProfileHeaderBinding {
        // Inflated with no parent and not attached; the binding returned below holds this root.
        val view = layoutInflater.inflate(R.layout.profile_header, null, false)
        // id always holds the view currently being looked up, so the exception at the end names
        // the first missing one. For example, if sys_container is absent, id is R.id.sys_container
        // when the chain stops.
        var id = R.id.title_view
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.title_view)
        if (titleView != null) {
            id = R.id.person_container
            val personContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.person_container)
            if (personContainer != null) {
                id = R.id.sys_container
                val sysContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.sys_container)
                if (sysContainer != null) {
                    id = R.id.toolbar
                    val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                    if (toolbarView != null) {
                        // The toolbar is an included layout, so it gets its own binding, whose
                        // name view onCreate sets.
                        val toolbar = UserCardBinding.bind(toolbarView)
                        id = R.id.web_container
                        val webContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.web_container)
                        if (webContainer != null) {
                            // The root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            return ProfileHeaderBinding(
                                view as RelativeLayout,
                                titleView,
                                personContainer,
                                sysContainer,
                                toolbar,
                                webContainer
                            )
                        }
                    }
                }
            }
        }
        // Reached only when some lookup above returned null; the resource name of the last id
        // tried goes into the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is true only when night mode is off.
        applySystemBarColors(getColorCompat(R.color.black_page_bgc_color), !isNightMode())
        binding.toolbar.name.text = "系统设置"
        // Shows the version name read through CommonUtil.
        binding.titleView.text = "当前版本号：${CommonUtil.getVersionName(this)}"

        // A single-item list, so the loop runs once at index 0, and because size - 1 is 0, no
        // divider is added.
        val personMenus = listOf(
            SystemSettingMenu.MODIFY_PERSON
        )
        val personPadding = DensityUtil.dpToPx(this, 15)
        // Each of the three groups gets the same white rounded background with a 10dp corner.
        binding.leftContainer.setBackground(CommonUtil.createRoundedDrawable(
            getColorCompat(R.color.white_bgc_color),
            DensityUtil.dpToPx(this, 10)
        ))
        personMenus.forEachIndexed { index, menu ->
            val menuContainer = RelativeLayout(binding.leftContainer.context)
            // The end padding is 3dp smaller than the other sides, i.e. dpToPx(15) minus
            // dpToPx(3), which moves the chevron slightly nearer the edge.
            menuContainer.setPadding(personPadding, personPadding, personPadding - DensityUtil.dpToPx(menuContainer.context, 3), personPadding)

            val titleView = TextView(menuContainer.context)
            // The title is centred vertically at the start; the arrow below is pinned to the end,
            // so the two sit on one line at opposite sides.
            titleView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            titleView.text = menu.title
            titleView.textSize = 16f
            titleView.setTextColor(getColorCompat(R.color.text_color_333))
            menuContainer.addView(titleView)

            val arrowView = ImageView(menuContainer.context)
            arrowView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Keeps at least 15dp between the arrow and the title if a long title reaches it.
                marginStart = DensityUtil.dpToPx(arrowView.context, 15)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            arrowView.setImageResource(R.drawable.icon_chevron_right)
            menuContainer.addView(arrowView)

            // The when covers only MODIFY_PERSON here; any other entry in this list would make the
            // row do nothing.
            menuContainer.clickWithTrigger {
                when(menu) {
                    SystemSettingMenu.MODIFY_PERSON -> {
                        // Opens the profile editor only when MyApp.runIfLoggedIn runs the block.
                        MyApp.runIfLoggedIn {
                            startActivity(Intent(this, PersonInfoActivity::class.java))
                        }
                    }
                    else -> {}
                }
            }
            binding.leftContainer.addView(menuContainer)

            // Adds dividers only between rows, never after the last one. With three rows, indices
            // 0 and 1 get one each, giving row, divider, row, divider, row.
            if (index != personMenus.size - 1) {
                val divider = View(binding.leftContainer.context)
                // The divider is 1 px tall, not 1dp, and inset 15dp on both sides to line up with
                // the row padding.
                divider.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                ).apply {
                    setMargins(DensityUtil.dpToPx(divider.context, 15), 0, DensityUtil.dpToPx(divider.context, 15), 0)
                }
                divider.setBackgroundColor(getColorCompat(R.color.divide_space_color))
                binding.leftContainer.addView(divider)
            }
        }

        // These rows open WebActivity with no login check, so they work when logged out.
        val websiteMenus = listOf(
            SystemSettingMenu.USER_AGREEMENT,
            SystemSettingMenu.PROVICY,
            SystemSettingMenu.ABOUT
        )
        val websitePadding = DensityUtil.dpToPx(this, 15)
        binding.footerContainer.setBackground(CommonUtil.createRoundedDrawable(
            getColorCompat(R.color.white_bgc_color),
            DensityUtil.dpToPx(this, 10)
        ))
        websiteMenus.forEachIndexed { index, menu ->
            val menuContainer = RelativeLayout(binding.footerContainer.context)
            menuContainer.setPadding(websitePadding, websitePadding, websitePadding - DensityUtil.dpToPx(menuContainer.context, 3), websitePadding)

            val titleView = TextView(menuContainer.context)
            titleView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            titleView.text = menu.title
            titleView.textSize = 16f
            titleView.setTextColor(getColorCompat(R.color.text_color_333))
            menuContainer.addView(titleView)

            val arrowView = ImageView(menuContainer.context)
            arrowView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = DensityUtil.dpToPx(arrowView.context, 15)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            arrowView.setImageResource(R.drawable.icon_chevron_right)
            menuContainer.addView(arrowView)

            menuContainer.clickWithTrigger {
                when(menu) {
                    SystemSettingMenu.USER_AGREEMENT -> {
                        // WebActivity gets the page address under "url" and reuses the menu title
                        // as "title", so the page header matches the tapped row.
                        val pairs = arrayOf(
                            "url" to "https://app.news.example:9906/pages/user-agreement.html",
                            "title" to menu.title
                        )
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(pairs)
                        startActivity(intent)
                    }
                    SystemSettingMenu.PROVICY -> {
                        val pairs = arrayOf(
                            "url" to "https://app.news.example:9906/pages/privacy.html",
                            "title" to menu.title
                        )
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(pairs)
                        startActivity(intent)
                    }
                    SystemSettingMenu.ABOUT -> {
                        val pairs = arrayOf(
                            "url" to "https://app.news.example:9906/pages/phoneus.html",
                            "title" to menu.title
                        )
                        val intent = Intent(this, WebActivity::class.java)
                        intent.putExtraPairs(pairs)
                        startActivity(intent)
                    }
                    else -> {}
                }
            }
            binding.footerContainer.addView(menuContainer)

            if (index != websiteMenus.size - 1) {
                val divider = View(binding.footerContainer.context)
                divider.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                ).apply {
                    setMargins(DensityUtil.dpToPx(divider.context, 15), 0, DensityUtil.dpToPx(divider.context, 15), 0)
                }
                divider.setBackgroundColor(getColorCompat(R.color.divide_space_color))
                binding.footerContainer.addView(divider)
            }
        }

        // The whole when below sits inside runIfLoggedIn, so neither dialog can open without a
        // login.
        val sysMenus = listOf(
            SystemSettingMenu.DELETE_ACCOUNT,
            SystemSettingMenu.EXIT_LOGIN
        )
        val sysPadding = DensityUtil.dpToPx(this, 15)
        binding.rightContainer.setBackground(CommonUtil.createRoundedDrawable(
            getColorCompat(R.color.white_bgc_color),
            DensityUtil.dpToPx(this, 10)
        ))
        sysMenus.forEachIndexed { index, menu ->
            val menuContainer = RelativeLayout(binding.rightContainer.context)
            menuContainer.setPadding(sysPadding, sysPadding, sysPadding - DensityUtil.dpToPx(menuContainer.context, 3), sysPadding)

            val titleView = TextView(menuContainer.context)
            titleView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply { addRule(RelativeLayout.CENTER_VERTICAL) }
            titleView.text = menu.title
            titleView.textSize = 16f
            titleView.setTextColor(getColorCompat(R.color.text_color_333))
            menuContainer.addView(titleView)

            val arrowView = ImageView(menuContainer.context)
            arrowView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = DensityUtil.dpToPx(arrowView.context, 15)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            arrowView.setImageResource(R.drawable.icon_chevron_right)
            menuContainer.addView(arrowView)

            menuContainer.clickWithTrigger {
                MyApp.runIfLoggedIn {
                    when(menu) {
                        SystemSettingMenu.DELETE_ACCOUNT -> {
                            // Showing the lazy dialog builds it on first use; later taps reuse the
                            // same instance.
                            removeUserDialog.show()
                        }
                        SystemSettingMenu.EXIT_LOGIN -> {
                            confirmOrCancelDialog.show()
                        }
                        else -> {}
                    }
                }
            }
            binding.rightContainer.addView(menuContainer)

            if (index != sysMenus.size - 1) {
                val divider = View(binding.rightContainer.context)
                divider.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1
                ).apply {
                    setMargins(DensityUtil.dpToPx(divider.context, 15), 0, DensityUtil.dpToPx(divider.context, 15), 0)
                }
                divider.setBackgroundColor(getColorCompat(R.color.divide_space_color))
                binding.rightContainer.addView(divider)
            }
        }

        // Bound to this activity's lifecycle. On success it runs the same logout as the logout
        // dialog, which finishes the screen, and then shows a toast. On failure it shows only a
        // toast and leaves the session as it was.
        userOperateVm.removeUserResult.observe(this) {
            if (it.success) {
                logout(this)
                showToast("注销成功")
            } else {
                showToast("注销失败")
            }
        }
    }

}
