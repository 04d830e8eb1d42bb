/*
 * Base class for fragments that build their view from a ViewBinding. onCreateView creates the
 * binding through createBinding, runs initViews and then onInit, and returns the binding's root.
 * onDestroyView drops the binding, so the helpers that depend on it only work between those two
 * calls. onViewCreated subscribes to each view model from getViewModels and shows its toast
 * messages while the view exists.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions
import net.duohuo.magapp.wjdaily.showToast
import net.duohuo.magapp.wjdaily.ui.custom.BottomActionDialog
import net.duohuo.magapp.wjdaily.vm.BaseVm

abstract class BaseFragment : Fragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    var viewBinding: ViewBinding? = null

    /** Subclasses narrow this to their binding class. */
    open val binding: ViewBinding? get() = viewBinding

    /**
     * The cast is unchecked, so asking for the wrong binding type fails where the result is used,
     * not inside this call.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewBinding> binding(): T = viewBinding as T

    @get:JvmName("statusBarHeightValue")
    protected val statusBarHeight: Int get() = getStatusBarHeight()

    /**
     * Reads the platform status_bar_height dimension, and falls back to 0 when the lookup returns
     * no resource id.
     */
    protected open fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else DEFAULT_VALUE
    }

    /**
     * When XXPermissions reports the list as not granted, the request starts only after the user
     * confirms a dialog that shows tip; otherwise the request runs directly and
     * PermissionGrantCallback handles the result.
     */
    protected fun requestPermissionsByTip(permission: List<String>, tip: String, successDo: () -> Unit) {
        if (!XXPermissions.isGranted(requireContext(), permission)) {
            BottomActionDialog(requireContext()) {
                XXPermissions.with(this)
                    .permission(permission)
                    .request(PermissionResultCallback(successDo, this))
            }.apply {
                titleView!!.text = tip
                confirmView?.text = "同意去请求"
                cancelView?.text = "拒绝并关闭"
            }
                .show()
        } else {
            XXPermissions.with(this).permission(permission).request(PermissionGrantCallback(successDo))
        }
    }

    /**
     * Adds the status bar height to the existing top padding on every call, so a second call
     * doubles the offset; the binding must still be set.
     */
    protected fun applyBindingStatusBarPadding() {
        viewBinding!!.root.setPadding(viewBinding!!.root.paddingLeft,
            viewBinding!!.root.paddingTop + getStatusBarHeight(),
            viewBinding!!.root.paddingRight, viewBinding!!.root.paddingBottom)
    }

    protected fun applyGroupStatusBarPadding(layout: ViewGroup) {
        layout.setPadding(
            layout.paddingLeft,
            layout.paddingTop + getStatusBarHeight(),
            layout.paddingRight,
            layout.paddingBottom
        )
    }

    /**
     * 初始化 Binding 对象
     */
    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    protected open fun initViews() {}

    /** Second setup hook, run right after initViews while the binding exists. */
    protected open fun onInit() {}

    protected abstract fun getViewModels(): Array<BaseVm>?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        viewBinding = createBinding(inflater, container)
        initViews()
        onInit()
        return viewBinding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /**
     * 这里统一处理 Toast 处理所有子 ViewModel 的 ToastCall
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so each subscription ends with the view, and a
        // recreated view subscribes again.
        getViewModels()?.forEach { vm ->
            vm.toastMessageCall.observe(viewLifecycleOwner) {
                requireContext().showToast(it!!)
            }
        }
    }
}
