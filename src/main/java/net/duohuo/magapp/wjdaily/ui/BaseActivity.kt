/*
 * Base activity that creates a subclass-supplied view binding, shows toast messages from view
 * models and keeps login data in DataCache-backed properties. In onCreate it first desaturates the
 * window when the stored dark-mode value is anything but "0". It then sets the binding root as
 * content and observes each returned view model's toast call. It also observes the user operation
 * view model's login info and writes it as JSON under "SHARE_LOGIN_USERINFO". checkAutoLogin turns
 * a saved token string into MyApp.appToken and waits for the user info fetch before calling back;
 * other helpers adjust system bars and gate permission requests behind a dialog.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.res.Configuration
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import net.duohuo.magapp.wjdaily.AppToken
import net.duohuo.magapp.wjdaily.DataCache
import net.duohuo.magapp.wjdaily.MyApp
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.logMessage
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.BottomActionDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.UserOperateVm
import systembar.SystemBarHelper

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {


    /**
     * Uses the same "SHARE_LOGIN_APPTOKEN" key as the local delegate in checkAutoLogin, so a
     * string saved through setLoginInfo is what checkAutoLogin later parses as an AppToken.
     */
    private var appTokenStore: String by DataCache(this, "SHARE_LOGIN_APPTOKEN", "")
    private var userInfoStore: String by DataCache(this, "SHARE_LOGIN_USERINFO", "")
    /**
     * Default "0"; any other stored value makes onCreate apply grayscale to the whole window.
     */
    var darkMode: String by DataCache(this, "SHARE_THEME_DARK_MODE", "0")
    fun setLoginInfo(result:String){
        appTokenStore = result
    }


    /**
     * The renamed JVM getter avoids a clash with the explicit getBinding() below. The field is
     * assigned in onCreate, so reading it earlier throws.
     */
    @get:JvmName("bindingValue")
    lateinit var binding: T


    /**
     *  创建viewBinding
     */
    abstract fun createBinding(): T;


    /**
     * Each non-null view model returned here gets its toast call observed in onCreate; a null
     * array or null entries are skipped.
     */
    abstract fun getViewModels():Array<out BaseVm?>?

    fun checkAutoLogin(onCheckComplete: (() -> Unit)?) {
        val isLogin = MyApp.userInfo != null
        if (!isLogin) {
            var loginInfo: String by DataCache(this, "SHARE_LOGIN_APPTOKEN", "")

            // An empty string means no saved token, so the callback runs at once; otherwise the
            // token is parsed and set before getUserInfo is requested.
            if (loginInfo.isNotEmpty()) {
                MyApp.appToken = Gson().fromJson(loginInfo, AppToken::class.java)
                // The observer is registered before the request so the result is not missed; the
                // callback runs on every emission, null included, and once per call to this
                // method.
                getUserOperateVm().loginUserInfoLiveData().observe(this) {
                    onCheckComplete?.invoke()
                }
                getUserOperateVm().getUserInfo()
            } else {
                onCheckComplete?.invoke()
            }
        } else {
            onCheckComplete?.invoke()
        }
    }
    /**
     * 添加状态栏占位
     */
    fun addStatusBarPadding(container: ViewGroup) {
        // Adds the status bar height on top of the existing top padding, so calling this twice on
        // one container doubles the offset.
        container.setPadding(
            container.paddingLeft,
            container.paddingTop + getStatusBarHeight(),
            container.paddingRight,
            container.paddingBottom
        )
    }
   open  fun applySystemBarColors(color: Int, isLightBar: Boolean) {
        // 状态栏
        SystemBarHelper.applyColors(this, color, ViewGroup.LayoutParams.WRAP_CONTENT)

        SystemBarHelper.applyLight(this, false, isLightBar)
    }

   open fun getStatusBarHeight(): Int {
        // Looks up the platform dimension by name; a result of 0 means it was not found, and the
        // height falls back to 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }


    fun  isNightMode():Boolean{
        // Only UI_MODE_NIGHT_YES counts as night; an undefined night mode returns false.
        val isNight = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
                Configuration.UI_MODE_NIGHT_YES
        logMessage(this,"获取是否暗黑："+isNight)
        return   isNight

    }

     fun getBinding(): T {
        return binding;
    }

    @get:JvmName("userOperateVmValue")
    val userOperateVm by lazy {
        ViewModelProvider(this).get(UserOperateVm::class.java)
    }

    fun getThemeDark():String{
        return darkMode
    }
    fun getUserOperateVm() = userOperateVm;



    open override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logMessage(this,"isNightMode():" + isNightMode())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Runs before setContentView; the layer is set on the decor view, so the filter covers
        // content added later.
        if (getThemeDark() != "0") {
            setGrayscale(0f)
        }
        // 使用统一的 ViewBinding 创建方式



        binding = createBinding()
        setContentView(getBinding().root)



        getViewModels()?.forEach {

            // A null message posted to toastMessageCall would throw here.
            it?.toastMessageCall?.observe(this) { message ->
                showToast(this, message!!)
            }
        }

        // Only non-null user info is serialized and stored, so a null emission leaves the previous
        // stored JSON in place.
        userOperateVm.loginUserInfoLiveData().observe(this){
            if(it!=null){
                var loginUser: String by DataCache(this, "SHARE_LOGIN_USERINFO", "")
                    loginUser = Gson().toJson(it)
            }
        }


    }

    fun onBackClick(view:View){
        finish()
    }


    /**
     * Same flow with a no-op deniedDo.
     */
    fun requestPermissionsByTip(permission:List<String>,tip:String,successDo: () -> Unit) =
        requestPermissionsByTip(permission, tip, successDo) {}

    /**
     * deniedDo runs when the tip is refused or a requested permission is not granted.
     */
    fun requestPermissionsByTip(permission:List<String>,tip:String,successDo: () -> Unit, deniedDo: () -> Unit) {
        // When any permission is missing, the dialog comes first; its confirm action starts the
        // request, and cancel dismisses it and runs deniedDo.
        if (!XXPermissions.isGranted(this, permission)) {
            BottomActionDialog(this) {
                XXPermissions.with(this)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(
                            permissions: MutableList<String?>?,
                            doNotAskAgain: Boolean
                        ) {
                            super.onDenied(permissions, doNotAskAgain)
                            deniedDo.invoke()
                            // With doNotAskAgain, a toast points the user to the system settings
                            // after deniedDo has run.
                            if (doNotAskAgain) {
                                showToast(
                                    this@BaseActivity,
                                    "权限被拒绝，请在设置-应用中手动打开"
                                )
                            }
                        }

                        override fun onGranted(
                            permissions: MutableList<String?>?,
                            all: Boolean
                        ) {
                            // A partial grant counts as a refusal: a toast is shown, then deniedDo
                            // runs.
                            if(all){
                                successDo.invoke()
                                return;
                            }
                            showToast(
                                this@BaseActivity,
                                "权限被拒绝，请在设置-应用中手动打开"
                            )
                            deniedDo.invoke()
                        }


                    })


            }.apply {
                this.titleView!!.text = tip
                this.confirmView?.text = "同意去请求"
                this.cancelView?.text = "拒绝并关闭"
                this.cancelView?.setOnClickListener {
                    dismiss()
                    deniedDo.invoke()
                }
            }.show()
        } else {
            // With everything already granted, the request is still sent and successDo runs from
            // its granted callback without checking whether all were granted.
            XXPermissions.with(this)
                .permission(permission)
                .request(OnPermissionCallback { _, _ ->
                    successDo.invoke()
                })
        }

    }

    // 在 Activity 中设置黑白效果
    fun setGrayscale(saturation: Float = 0f) {
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // A saturation of 0 gives full grayscale; 1 keeps the original colours.
        colorMatrix.setSaturation(saturation)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

        // 应用到根视图
        val rootView = window.decorView
        // A hardware layer with this paint filters everything the window draws.
        rootView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }
   open fun setStatusBarLight(isLight: Boolean){
        val statusBarColor = getColorCompat(this, R.color.brown4)
        applySystemBars(isLight,statusBarColor)
    }
   open  fun applySystemBars(isLight: Boolean,rootColor:Int) {

        // 状态栏
        SystemBarHelper.applyColors(this, 0, ViewGroup.LayoutParams.MATCH_PARENT)
       // Colour 0 with MATCH_PARENT, unlike applySystemBarColors, which uses the given colour with
       // WRAP_CONTENT.
       SystemBarHelper.applyLight(this, true, isLight)
       window.navigationBarColor = rootColor
    }


   open fun applyDefaultSystemBars() {
        val bgColor= getColorCompat(this,R.color.brown4)
        // Uses light status bar icons only when the night mode check returns false.
        applySystemBarColors(bgColor, !isNightMode())
       window.navigationBarColor =bgColor

    }


}
