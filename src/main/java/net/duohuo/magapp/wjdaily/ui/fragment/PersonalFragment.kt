/*
 * Drives the personal account screen: it builds the view binding by hand, styles the header and
 * cards, wires the click targets, and builds the function grid and the menu rows. It also keeps
 * that screen in step with the login state held in MyApp (userInfo, appToken, loginData). Login
 * runs as a chain: getToken in onViewCreated, then EventBus tag
 * EVENT_MESSAGE_LOGIN_GETTOKEN_SUCCESS leads to getUserInfo, the user info observer or
 * EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS calls refreshUserInfoCounts, and that calls
 * refreshAuthStatus, which rebuilds the grid. LiveData observers registered in onInit write each
 * login result to DataCache keys, and the count observer fills the collect, comment and score
 * figures. Every view access goes through vb, so it only works while the base class holds a
 * binding.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.jstv.mystat.StatConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jstv.mystat.DeviceInfo
import com.jstv.mystat.LocationHelper
import com.jstv.mystat.RealtimeReportThread
import com.jstv.mystat.StatAgent
import com.mob.MobSDK
import app.binding.FragmentPersonalBinding
import dialog.LoadingDialog
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.EventMessage
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.UnReadMsgCount
import net.duohuo.magapp.wjdaily.enum_.MineFunction
import net.duohuo.magapp.wjdaily.enum_.MineMenuItem
import net.duohuo.magapp.wjdaily.ui.ActuallyAuthActivity
import net.duohuo.magapp.wjdaily.ui.AttentionListActivity
import net.duohuo.magapp.wjdaily.ui.CollectListActivity
import net.duohuo.magapp.wjdaily.ui.CommentListActivity
import net.duohuo.magapp.wjdaily.ui.MySocreActivity
import net.duohuo.magapp.wjdaily.ui.PayCodeActivity
import net.duohuo.magapp.wjdaily.ui.PersonInfoActivity
import net.duohuo.magapp.wjdaily.ui.PhoneValiActivity
import net.duohuo.magapp.wjdaily.ui.SelfCircleListActivity
import net.duohuo.magapp.wjdaily.ui.SysSettingActivity
import net.duohuo.magapp.wjdaily.ui.WebActivity
import net.duohuo.magapp.wjdaily.ui.custom.CircleImageView
import net.duohuo.magapp.wjdaily.ui.custom.ReadyAuthDialog
import net.duohuo.magapp.wjdaily.ui.custom.TwoButtonActionDialog
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.MsgCenterVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.regex.Pattern
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.maskedText
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.putExtraPairs

class PersonalFragment : BaseFragment() {
    /**
     * The one request code for every launch of ActuallyAuthActivity, from the auth layout, the
     * GO_ACTUALLY_AUTH event and readyAuthDialog. onActivityResult only reacts when this code
     * comes back together with RESULT_OK.
     */
    private val authRequestCode = 0x01
    /**
     * The 10dp card corner radius in pixels. It is lazy because requireContext throws before the
     * fragment is attached; its first use is in onViewCreated.
     */
    private val itemRaduis by lazy { DensityUtil.dpToPx(requireContext(), 10).toFloat() }

    /**
     * Casts the base class's binding to this screen's type. The !! throws a NullPointerException
     * whenever the base class holds no binding.
     */
    private val vb: FragmentPersonalBinding get() = binding!! as FragmentPersonalBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every observer in onInit and
     * every request in this class share one instance.
     */
    val userOperateVm: UserOperateVm by lazy {
        ViewModelProvider(this)[UserOperateVm::class.java]
    }

    private val msgCenterVm: MsgCenterVm by lazy {
        ViewModelProvider(this)[MsgCenterVm::class.java]
    }

    /**
     * Only userOperateVm is handed to the base class; msgCenterVm is used solely through
     * refreshMessageState.
     */
    override fun getViewModels(): Array<BaseVm>? = arrayOf(userOperateVm)

    /**
     * Built lazily on first access; its callback starts ActuallyAuthActivity with authRequestCode,
     * so a confirmed result lands in onActivityResult like the other auth launches.
     */
    private val readyAuthDialog: ReadyAuthDialog by lazy {
        ReadyAuthDialog(requireContext()) {
            startActivityForResult(Intent(context, ActuallyAuthActivity::class.java), authRequestCode);
        }
    }


    /**
     * onResume reads isShowing, so the first resume already constructs this dialog even if it is
     * never shown.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            messageView.text = "正在登录，请稍候..."
        }
    }

    /**
     * All observers use the fragment as lifecycle owner; counts are fetched at the end only when
     * an app token already exists.
     */
    override fun onInit() {
        userOperateVm.loginUserInfoLiveData().observe(this) {
            it?.let {
                // The local delegated var exists only so the assignment below writes through
                // DataCache's setter under SHARE_LOGIN_USERINFO.
                var loginUser by DataCache(requireActivity(), "SHARE_LOGIN_USERINFO", "")
                loginUser = Gson().toJson(it)
                val phone = it.phone
                if (phone != null) {
                    Regex("(\\d{3})\\d{4}(\\d{4})").replace(phone, "$1****$2")
                }
                //刷新用户信息
                refreshUserInfoCounts()
            }
        }

        userOperateVm.loginDataLiveData().observe(this) {
            var loginData by DataCache(requireActivity(), "SHARE_LOGIN_DATA_INFO", "")
            loginData = Gson().toJson(it)
        }

        // Each entry's flag picks the text view to fill, and unknown flags are ignored. For
        // example, an entry with flag "score" and cnt 120 sets scoreText to "120" and also copies
        // 120 into MyApp.userInfo.score when userInfo is non-null. The score clicks later pass
        // this displayed text on.
        userOperateVm.userCntList.observe(this) { list ->
            for (e in list) {
                when (e.flag) {
                    "collectCnt" -> vb.collectCntText.text = e.cnt.toString()
                    "commentCnt" -> vb.commentCntText.text = e.cnt.toString()
                    "score" -> {
                        vb.scoreText.text = e.cnt.toString()
                        MyApp.userInfo?.score = e.cnt;
                    }
                }
            }
        }

        // The cache holds a JSON map from a yyyy-MM-dd date string to a token. Only today's key is
        // overwritten, so entries for earlier days stay in the map, and a null access_token is
        // stored as an empty string. The GETUSERINFO_SUCCESS branch reads this same map.
        userOperateVm.liveAccessToken.observe(this) {
            var liveAccessToken by DataCache(requireContext(), "SHARE_LIVE_ACCESS_TOKEN_MAP", "{}")
            // On first run the default "{}" parses to an empty map, so the put below adds the
            // first entry.
            val tokenMap = Gson().fromJson<MutableMap<String, String>>(
                liveAccessToken,
                object : TypeToken<Map<String, String>>() {}.type
            )
            tokenMap[CommonUtil.formatCurrentTime("yyyy-MM-dd")] = it.access_token ?: ""
            liveAccessToken = Gson().toJson(tokenMap)
        }
        // The emitted value is ignored; MyApp.appToken is serialized instead under
        // SHARE_LOGIN_APPTOKEN.
        userOperateVm.loginTokenLiveData().observe(this) {
            var loginInfo by DataCache(requireActivity(), "SHARE_LOGIN_APPTOKEN", "")
            loginInfo = Gson().toJson(MyApp.appToken)
        }

        // Without an app token no count request is made, and the counts keep the "0" set by
        // resetLoginState.
        MyApp.appToken?.let {
            userOperateVm.getUserCommentCnts()
        }
    }

    /**
     * Builds the binding without the generated inflate helper. The id var always holds the id
     * currently being looked up, so when any lookup returns null the labeled run exits and the
     * code after it names that id. The local names do not always match the layout ids: dataLayout
     * becomes functionCard, functionBgLayout becomes functionLyout, functionLyout becomes
     * functionGrid, and arrorView becomes infoArrow.
     */
    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): FragmentPersonalBinding {
        val view = inflater.inflate(R.layout.fragment_personal, root, false)
        // 逐个查找布局中的控件，缺失时报告对应的 id
        var id = R.id.arrorView
        // return@missingId leaves only this run block; success leaves the whole function through
        // the return of the constructed binding.
        run missingId@{
            val infoArrow = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.authDescView
            val authLevelText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.authLayout
            val authLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missingId
            id = R.id.authLevelView
            val authActionText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.authTypeView
            val authTitleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.collectLayout
            val collectLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.collectView
            val collectCntText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.commentLayout
            val commentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.commentView
            val commentCntText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.container
            val container = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.dataLayout
            val functionCard = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.functionBgLayout
            // vb.functionLyout, which initFunction fills with cells, is therefore the LinearLayout
            // whose layout id is functionBgLayout, not the GridLayout.
            val functionLyout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.functionLyout
            val functionGrid = ViewBindings.findChildViewById<GridLayout>(view, id) ?: return@missingId
            id = R.id.headLayout
            val headLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missingId
            id = R.id.headView
            val headView = ViewBindings.findChildViewById<CircleImageView>(view, id) ?: return@missingId
            id = R.id.levelView
            val levelText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.mainLayout
            val contentLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.msgLayout
            val msgLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@missingId
            id = R.id.msgPointView
            val msgDot = ViewBindings.findChildViewById<View>(view, id) ?: return@missingId
            id = R.id.msgView
            val msgView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.nameView
            val nicknameText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.scoreView
            val scoreText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@missingId
            id = R.id.settingView
            val settingView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            id = R.id.topLayout
            val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@missingId
            id = R.id.vipView
            val authBadge = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@missingId
            // The arguments are positional and must follow the constructor order of
            // FragmentPersonalBinding. The root cast throws ClassCastException if the layout's
            // root is not a RelativeLayout.
            return FragmentPersonalBinding(
                view as RelativeLayout,
                infoArrow,
                authLevelText,
                authLayout,
                authActionText,
                authTitleText,
                collectLayout,
                collectCntText,
                commentLayout,
                commentCntText,
                container,
                functionCard,
                functionLyout,
                functionGrid,
                headLayout,
                headView,
                levelText,
                contentLayout,
                msgLayout,
                msgDot,
                msgView,
                nicknameText,
                scoreText,
                settingView,
                topLayout,
                authBadge
            )
        }
        // Reached only after a failed lookup, with id still holding the missing view's id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * A cancelled or failed auth leaves the auth texts as they were; only RESULT_OK with
     * authRequestCode triggers refreshAuthStatus.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == authRequestCode) {
            refreshAuthStatus()
        }
    }

    /**
     * Unregistering here pairs with the guarded register in onViewCreated, so a recreated view
     * inside the same fragment instance does not register twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and dispatches by tag; unknown tags and EVENT_MESSAGE_PHONE_LOGIN do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(eventMessage: EventMessage) {
        when (eventMessage.tag) {
            "EVENT_MESSAGE_LOGIN_GETTOKEN_SUCCESS" -> {
                // Persists the fresh app token and MyApp.loginData before requesting user info, so
                // the cache matches MyApp when the next step runs.
                var loginInfo by DataCache(requireActivity(), "SHARE_LOGIN_APPTOKEN", "")
                loginInfo = Gson().toJson(MyApp.appToken)

                var loginData by DataCache(MyApp.context!!, "SHARE_LOGIN_DATA_INFO", "")
                loginData = Gson().toJson(MyApp.loginData)

                // This handler already runs on the main thread, so runOnUiThread calls getUserInfo
                // at once instead of posting it.
                requireActivity().runOnUiThread {
                    userOperateVm.let {
                        it.getUserInfo();
                    }
                }
            }

            "EVENT_MESSAGE_PHONE_LOGIN" -> {
            }

            "EVENT_MESSAGE_PHONE_SMS_LOGIN" -> {
                // Starts the phone validation screen, the same one the head view opens for
                // logged-out users.
                startActivity(Intent(context, PhoneValiActivity::class.java))
            }

            "EVENT_MESSAGE_LOGIN_GETUSERINFO_SUCCESS" -> {
                //刷新用户信息
                refreshUserInfoCounts()
                //刷新 liveAccessToken
                var liveAccessToken by DataCache(requireContext(), "SHARE_LIVE_ACCESS_TOKEN_MAP", "{}")
                // The liveAccessToken observer in onInit writes today's entry into this map, so a
                // token fetched earlier today is reused instead of requested again.
                val liveTokenPair = Gson().fromJson<Map<String, String>>(
                    liveAccessToken,
                    object : TypeToken<Map<String, String>>() {}.type
                )
                // Only a non-empty token saved under today's date is refreshed. A missing date or
                // an empty value falls back to getLiveAccessToken.
                val liveToken = liveTokenPair[CommonUtil.formatCurrentTime("yyyy-MM-dd")]
                if (!liveToken.isNullOrEmpty()) {
                    userOperateVm.getLiveToken(liveTokenPair[CommonUtil.formatCurrentTime("yyyy-MM-dd")]!!)
                } else {
                    userOperateVm.getLiveAccessToken()
                }
            }

            "EVENT_MESSAGE_REFRESH_USERINFO" -> {
                // Only the nickname and avatar are redrawn; auth texts and counts are untouched.
                refreshUserInfo()
            }

            "EVENT_MESSAGE_EXIT_LOGIN" -> {
                // Puts every header text and count back into the logged-out state.
                resetLoginState()
            }

            "EVENT_MESSAGE_GO_ACTUALLY_AUTH" -> {
                // Uses authRequestCode, so a successful result refreshes the auth status through
                // onActivityResult.
                startActivityForResult(Intent(context, ActuallyAuthActivity::class.java), authRequestCode);
            }

            "EVENT_MESSAGE_REFRESH_USERSCORE" -> {
                // The new counts arrive through the userCntList observer, which also updates
                // MyApp.userInfo.score.
                userOperateVm.getUserCommentCnts()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @Subscribe
    fun onMessageCntChange(unReadMsgCount: UnReadMsgCount) {
        // A count of zero or less hides the dot with GONE, so it takes no space; a count of 1 or
        // more shows it.
        vb.msgDot.visibility = if (unReadMsgCount.unReadCount > 0) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Closes the login dialog when the user returns to this screen, for example after another
        // screen was opened during login.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyGroupStatusBarPadding(vb.topLayout)
        // EventBus throws if the same subscriber registers twice, and this method runs again
        // whenever the view is recreated while unregister only happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The top layout is measured with no size limits after applyGroupStatusBarPadding, so
        // its measured height already includes the status bar padding. Moving the padding call
        // after this would leave the content overlapped by that amount.
        vb.topLayout.measure(widthSpec, heightSpec)
        val measuredHeight = vb.topLayout.measuredHeight
        // The content starts below the header that overlays it. If topLayout measures 200px,
        // contentLayout gets a 200px top padding.
        vb.contentLayout.setPadding(0, measuredHeight, 0, 0)
        // Gives the unread dot an oval background in the notification color.
        vb.msgDot.background = CommonUtil.createOvalDrawable(getColorCompat(R.color.new_infomation_point))

        vb.levelText.background =
            CommonUtil.createRoundedDrawable(getColorCompat(R.color.base_color_main), DensityUtil.dpToPx(requireContext(), 4).toFloat())
        // A left-to-right gradient between two fixed colors with 5dp corners behind the auth
        // action label.
        vb.authActionText.background = CommonUtil.createGradientDrawable(
            intArrayOf(parseColor("#FDF1D4"), parseColor("#F4E5AE")),
            GradientDrawable.Orientation.LEFT_RIGHT,
            DensityUtil.dpToPx(requireContext(), 5).toFloat()
        )

        vb.functionCard.background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.card_list_bg), itemRaduis)
        vb.container.background = CommonUtil.createRoundedDrawable(getColorCompat(R.color.card_list_bg), itemRaduis)

        // Shows logged-out defaults before any listener is wired; the nickname and avatar still
        // reflect MyApp because resetLoginState ends with refreshUserInfo.
        resetLoginState()
        // Passes the displayed text as the "score" extra, so the next screen gets whatever
        // userCntList last wrote, or "0". A logged-out tap does nothing.
        vb.scoreText.clickWithTrigger {
            if (MyApp.isLoggedIn()) {
                val score = vb.scoreText.text
                startActivity(
                    Intent(
                        context,
                        MySocreActivity::class.java
                    ).putExtraPairs(Pair("score", score))
                )
            }
        }
        // The message center is not opened here; the icon only posts an EventBus tag for another
        // subscriber to handle.
        vb.msgView.clickWithTrigger {
            EventBus.getDefault().post(EventMessage("EVENT_MESSAGE_OPEN_MESSAGECENTER"))
        }
        vb.settingView.clickWithTrigger {
            startActivity(Intent(context, SysSettingActivity::class.java))
        }

        // A logged-in user below level 2, including a null userInfo counted as 0, goes to
        // ActuallyAuthActivity. Everyone else falls through to the head click. For example, lv 1
        // opens auth, lv 2 opens PersonInfoActivity, and a logged-out user reaches
        // PhoneValiActivity.
        vb.authLayout.clickWithTrigger {
            if (MyApp.isLoggedIn()) {
                if ((MyApp.userInfo?.lv ?: 0) < 2) {
                    startActivityForResult(
                        Intent(
                            context,
                            ActuallyAuthActivity::class.java
                        ), authRequestCode
                    );
                    return@clickWithTrigger
                }
            }
            // callOnClick runs the listener installed on headView, so this branch follows whatever
            // the head click does.
            vb.headView.callOnClick()
        }
        vb.collectLayout.clickWithTrigger {
            if (MyApp.isLoggedIn()) {
                startActivity(Intent(context, CollectListActivity::class.java))
            }
        }
        vb.commentLayout.clickWithTrigger {
            if (MyApp.isLoggedIn()) {
                startActivity(Intent(context, CommentListActivity::class.java))
            }
        }

        vb.headView.clickWithTrigger {
            if (!MyApp.isLoggedIn()) {
                startActivity(Intent(context, PhoneValiActivity::class.java))
            } else {
                startActivity(Intent(context, PersonInfoActivity::class.java))
            }
        }

        // Same branching as the head view, so the arrow and the avatar lead to the same screens.
        vb.infoArrow.clickWithTrigger {
            if (!MyApp.isLoggedIn()) {
                startActivity(Intent(context, PhoneValiActivity::class.java))
            } else {
                startActivity(Intent(context, PersonInfoActivity::class.java))

            }
        }

        // Builds the grid from the current userInfo; refreshAuthStatus rebuilds it later when the
        // level is known.
        initFunction()

        val items = listOf(MineMenuItem.MYINVITECODE, MineMenuItem.SETTING)

        // Padding is 15dp on three sides and 3dp less on the end. At density 2 that is 30px, and
        // 24px on the end.
        val p = DensityUtil.dpToPx(requireContext(), 15)
        // Each row holds a title centered vertically at the start and an arrow at the end, and is
        // followed by its own divider, the last row included.
        items.forEach { item ->
            val layout = RelativeLayout(vb.container.context).apply {
                setPadding(p, p, p - DensityUtil.dpToPx(context, 3), p)
            }
            layout.addView(TextView(layout.context).apply {
                layoutParams =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        addRule(
                            RelativeLayout.CENTER_VERTICAL
                        )
                    }
                text = item.title
                textSize = 16f
                setTextColor(getColorCompat(R.color.text_color_first_next))
            }
            )
            layout.addView(ImageView(layout.context).apply {
                layoutParams =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        marginStart = DensityUtil.dpToPx(context, 15)
                        addRule(RelativeLayout.ALIGN_PARENT_END)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    }
                setImageResource(R.drawable.arrow_s)
            })

            // Invite code opens a web page through openWeb; SETTING opens the same settings screen
            // as the gear icon.
            layout.clickWithTrigger {
                when (item) {
                    MineMenuItem.MYINVITECODE -> {
                        openWeb("https://app.newsportal.example:9906/web/tjyj.html", item.title)
                    }

                    MineMenuItem.MYDEPART -> {
                        MyApp.getLoginAndAuthPass(TwoButtonActionDialog(layout.context)) {
                            openWeb("https://app.newsportal.example:9906/web/mycompany.html", item.title)
                        }
                    }

                    MineMenuItem.SETTING -> {
                        startActivity(Intent(context, SysSettingActivity::class.java))
                    }

                    else -> {}
                }
            }
            vb.container.addView(layout)
            vb.container.addView(View(vb.container.context).apply {
                // The divider is 1 raw pixel high, not 1dp, so its thickness does not scale with
                // density.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                setBackgroundColor(getColorCompat(R.color.split_line_color))
            })
        }

        // Reports the privacy policy grant to MobSDK as true every time the view is created.
        MobSDK.submitPolicyGrantResult(true)
        // A token is requested only when login data is already held in MyApp.
        MyApp.loginData?.let {
            userOperateVm.getToken(it)
        }
    }

    /**
     * Levels 2 and 3 get five cells, including MY_RESTURANT; any other level, or a null userInfo,
     * gets four. The container is cleared first, so the repeated calls from refreshAuthStatus
     * replace the cells instead of adding more.
     */
    fun initFunction() {
        val list: List<MineFunction> =
            if (MyApp.userInfo != null && (MyApp.userInfo?.lv == 2)) {
                listOf(
                    MineFunction.SCORE,
                    MineFunction.MY_RESTURANT,
                    MineFunction.CLAPPER,
                    MineFunction.ATTENTION,
                    MineFunction.PROBLEM)
            } else if (MyApp.userInfo != null && (MyApp.userInfo?.lv == 3)) {
                listOf(
                    MineFunction.SCORE,
                    MineFunction.MY_RESTURANT,
                    MineFunction.CLAPPER,
                    MineFunction.ATTENTION,
                    MineFunction.PROBLEM)
            }
            else {
                listOf(
                    MineFunction.SCORE,
                    MineFunction.CLAPPER,
                    MineFunction.ATTENTION,
                    MineFunction.PROBLEM
                )
            }
        vb.functionLyout.removeAllViews()

        println("rrrrrrrrrrrrrrrrrrMyApp.appUserInfo?.lv:${MyApp.userInfo?.lv},${MyApp.userInfo?.toString()}")
        //menu_func 菜单
        list.forEach { function ->

            val layout = LinearLayout(vb.functionLyout.context).apply {
                // Cell width is (screen width minus 30dp) divided by 4 in integer pixels. At
                // 1080px and density 3 that is (1080 - 90) / 4 = 247px.
                layoutParams = LinearLayout.LayoutParams(((this@PersonalFragment.resources.displayMetrics.widthPixels * 1f).toInt() - DensityUtil.dpToPx(context, 30)) / 4, ViewGroup.LayoutParams.WRAP_CONTENT)
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // 20dp above the icon and 8dp below the label.
                setPadding(0, DensityUtil.dpToPx(context, 20), 0, DensityUtil.dpToPx(context, 8))
            }

            layout.addView(ImageView(layout.context).apply {
                setImageResource(function.resId)
            })

            layout.addView(TextView(layout.context).apply {
                textSize = 12f
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = DensityUtil.dpToPx(context, 5)
                }
                text = function.title
                setTextColor(getColorCompat(R.color.text_color_first_next))
            })

            // Each cell dispatches on its enum value; values with no branch fall into the empty
            // else and do nothing.
            layout.clickWithTrigger {
                when (function) {
                    MineFunction.PAYCODE -> {
                        MyApp.getLoginAndAuthPass(TwoButtonActionDialog(layout.context)) {
                            MyApp.runIfLoggedIn {
                                startActivity(
                                    Intent(
                                        context,
                                        PayCodeActivity::class.java
                                    )
                                )
                            }
                        }
                    }

                    MineFunction.MYORDER -> {
                        openWeb("http://mall.example/#/my/more-order", function.title)
                    }

                    MineFunction.BUYCART -> {
                        openWeb("https://app.newsportal.example:9907/shop/buy.do", function.title)
                    }

                    MineFunction.DECLARE -> {
                        openWeb("http://mall.example/#/getcoupon/index", function.title)
                    }
                    // Opens its web page without any login check.
                    MineFunction.MY_RESTURANT -> {
                        openWeb("https://app.newsportal.example:9906/web/xniu.html?share=0", function.title)
                    }

                    // Same result as tapping the score figure, but through MyApp.runIfLoggedIn.
                    MineFunction.SCORE -> {
                        MyApp.runIfLoggedIn {
                            val score = vb.scoreText.text
                            startActivity(
                                Intent(
                                    context,
                                    MySocreActivity::class.java
                                ).putExtraPairs(Pair("score", score))
                            )
                        }
                    }

                    MineFunction.SCORE_ORDER -> {
                        openWeb("https://app.newsportal.example:9907/shop/allOrders", function.title)
                    }
                    // Opens the follow list only through MyApp.runIfLoggedIn.
                    MineFunction.ATTENTION -> {
                        MyApp.runIfLoggedIn {
                            startActivity(
                                Intent(
                                    context,
                                    AttentionListActivity::class.java
                                )
                            )
                        }
                    }

                    MineFunction.CLAPPER -> {
                        MyApp.runIfLoggedIn {
                            // The user's guid is sent as the "userid" extra to
                            // SelfCircleListActivity.
                            val userid = MyApp.userInfo?.guid
                            startActivity(
                                Intent(
                                    context,
                                    SelfCircleListActivity::class.java
                                ).putExtraPairs(Pair("userid", userid!!))
                            )
                        }
                    }
                    // Builds the intent directly instead of using openWeb, so no "share" extra is
                    // added, and no login is required.
                    MineFunction.PROBLEM -> {
                        startActivity(Intent(context, WebActivity::class.java).putExtraPairs(
                            Pair("url", "https://app.newsportal.example:9906/web/question.html"),
                            Pair("title",  function.title)))
                    }

                    else -> {}
                }
            }
            // Cells are added in list order, so the list above fixes their on-screen order.
            vb.functionLyout.addView(layout)
        }


    }

    /**
     * 登录状态相关的复位逻辑
     */
    fun resetLoginState() {
        // Resets the auth texts, level label, badge and all three counts to logged-out values,
        // then lets refreshUserInfo choose the name and avatar by login state. When called while
        // logged in, the user's avatar can show next to logged-out auth texts until
        // refreshAuthStatus runs.
        vb.levelText.visibility = View.GONE
        vb.levelText.text = ""
        vb.authTitleText.text = "请点击头像登录"
        vb.authActionText.text = "去登录"
        vb.authLevelText.text = "您当前认证级别LV0"
        vb.collectCntText.text = "0"
        vb.scoreText.text = "0"
        vb.commentCntText.text = "0"
        vb.authBadge.visibility = View.GONE
        refreshUserInfo()
    }

    /**
     * Redraws the header, then sends one user-behavior record to StatAgent. The record is only
     * sent when an app key is configured and at least 1000ms have passed since
     * StatAgent.lastReportTime.
     */
    fun refreshUserInfoCounts() {
        refreshUserInfo()
        refreshAuthStatus()

        //上报用户行为统计
        val context = requireContext()
        val userid = MyApp.userInfo?.guid
        val map: Map<String, Any> = mapOf("userBehavior" to 1)
        if (!TextUtils.isEmpty(StatConfig.appKey)) {
            // The timestamp is updated before sending, so a failed upload still uses up the
            // window. A second call 400ms later is skipped.
            if (System.currentTimeMillis() - StatAgent.lastReportTime >= 1000) {
                StatAgent.lastReportTime = System.currentTimeMillis()
                try {
                    val json = JSONObject()
                    val da = JSONObject()
                    da.put("da", StatConfig.appKey)
                    da.put(
                        "di",
                        DeviceInfo.IdProvider.instance.getDeviceId(context)
                    )
                    da.put("dn", DeviceInfo.getDeviceName(context))
                    // Seconds since the epoch plus StatAgent.timeOffset.
                    da.put("dct", (System.currentTimeMillis() / 1000).toInt() + StatAgent.timeOffset)
                    if (LocationHelper.instance == null) LocationHelper.instance = LocationHelper()
                    val locationInfo = LocationHelper.instance.getLocation(context)
                    // Coordinates are added only when exactly two values come back, index 0 as dlo
                    // and index 1 as dla.
                    if (locationInfo != null && locationInfo.size == 2) {
                        da.put("dlo", locationInfo[0])
                        da.put("dla", locationInfo[1])
                    }
                    da.put("du", userid)
                    da.put("dcs", StatAgent.serverUrl)
                    json.put("dd", da)
                    val d = JSONObject()
                    // The map only holds userBehavior, so this and the later keys get null values,
                    // which org.json's put treats as removing the key; they are absent from the
                    // payload.
                    d.put("dgi", map["globalId"])
                    if (map.containsKey("userBehavior") && map["userBehavior"] != null) {
                        val userBehavior = map["userBehavior"].toString()
                        // The value "1" matches the digits pattern, so StatAgent.userBehavior
                        // becomes 1.
                        if (Pattern.compile("[0-9]*").matcher("" + userBehavior).matches()) {
                            StatAgent.userBehavior = Integer.parseInt(userBehavior)
                        }
                    }
                    d.put("dub", map["userBehavior"])
                    d.put("dat", map["articleType"])
                    d.put("dbd", map["readDuration"])
                    d.put("dcl", map["articleLength"])
                    d.put("drl", map["readLength"])
                    d.put("dsp", map["sharePlatform"])
                    d.put("dsu", map["shareLink"])
                    d.put("dst", map["shareTitle"])
                    json.put("d", d)
                    val realtimeBehaviors = StatAgent.realtimeBehaviors
                    if (realtimeBehaviors != null) {
                        val behavior = StatAgent.userBehavior
                        // When the realtime set contains the current behavior, a
                        // RealtimeReportThread sends the record and the method returns, skipping
                        // the upload below.
                        if (-1 != behavior && realtimeBehaviors.contains(behavior.toString())) {
                            RealtimeReportThread(json).start()
                            return
                        }
                    }
                    // Otherwise the upload runs on the calling thread, and its result is kept in
                    // StatAgent.lastResult.
                    StatAgent.lastResult = StatAgent.uploader.upload(
                        StatAgent.serverUrl,
                        json.toString()
                    )
                } catch (e: Exception) {
                    // Any failure while building or sending is printed and swallowed, so the
                    // screen refresh above is never undone.
                    e.printStackTrace()
                }

            }
        }
    }

    fun refreshUserInfo() {
        if (MyApp.isLoggedIn()) {
            // Prefers nicknameNew, then nickname, before masking.
            vb.nicknameText.text =
                maskedText(MyApp.userInfo?.nicknameNew ?: MyApp.userInfo?.nickname)
            // Prefers imgurlNew, then imgurl; the head placeholder shows while loading and when
            // loading fails.
            val url = MyApp.userInfo?.imgurlNew ?: MyApp.userInfo?.imgurl ?: ""
            Glide.with(vb.headView)
                .load(url)
                .placeholder(R.drawable.ic_head)
                .error(R.drawable.ic_head)
                .into(vb.headView)
        } else {
            vb.nicknameText.text = "未登录"
            vb.headView.setImageResource(R.drawable.ic_head)
        }
    }

    fun refreshAuthStatus() {
        // lv 3 shows exactly like lv 2. Any value other than 0 to 3, such as 4, is shown as logged
        // out, the same as null or 0.
        when (MyApp.userInfo?.lv) {
            null, 0 -> {
                vb.authTitleText.text = "未登录"
                vb.authActionText.text = "未认证"
                vb.levelText.text = ""
                vb.levelText.visibility = View.GONE
                vb.authBadge.visibility = View.GONE
            }
            //手机号认证
            1 -> {
                vb.authTitleText.text = "手机号认证"
                vb.authActionText.text = "LV2认证"
                vb.levelText.text = "LV1"
                vb.levelText.visibility = View.VISIBLE
                vb.authBadge.visibility = View.GONE
            }
            //实名认证
            2 -> {
                vb.authTitleText.text = "实名认证"
                vb.authActionText.text = "认证完成"
                vb.levelText.text = "LV2"
                vb.levelText.visibility = View.VISIBLE
                vb.authBadge.visibility = View.VISIBLE
            }
            3 -> {
                vb.authTitleText.text = "实名认证"
                vb.authActionText.text = "认证完成"
                vb.levelText.text = "LV2"
                vb.levelText.visibility = View.VISIBLE
                vb.authBadge.visibility = View.VISIBLE
            }
            else -> {
                vb.authTitleText.text = "未登录"
                vb.authActionText.text = "未认证"
                vb.levelText.text = ""
                vb.levelText.visibility = View.GONE
                vb.authBadge.visibility = View.GONE
            }
        }

        // The shown level is capped at 2: lv 3 gives "LV2", lv 1 gives "LV1", a null userInfo
        // gives "LV0", and lv -1 passes through as "LV-1".
        vb.authLevelText.text =
            "您当前认证级别LV${
                if ((MyApp.userInfo?.lv ?: 0) > 2) 2 else (MyApp.userInfo?.lv ?: 0)
            }"
        // Each auth refresh also refetches the counts and unread messages when a token exists, and
        // rebuilds the grid for the current level.
        refreshMessageState()
        initFunction()
    }


    fun refreshMessageState() {
        // Without an app token neither request is made, so the dot and the counts stay as they
        // are.
        MyApp.appToken?.let {
            userOperateVm.getUserCommentCnts()
            msgCenterVm.getUnReadMessageCount()
        }
    }

    private fun openWeb(url: String, title: String) {
        // Every page opened here gets "share" set to false, along with its url and title.
        startActivity(Intent(context, WebActivity::class.java)?.putExtraPairs(
            Pair("url", url),
            Pair("title", title),
            Pair("share", false)
        ))
    }


}
