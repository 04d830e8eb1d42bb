/*
 * Hosts WjNoFragment full screen, inside the root view of a WrapperBinding, below a header whose
 * title it sets.
 */
package net.duohuo.magapp.wjdaily.ui

import android.os.Bundle
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.WrapperBinding
import net.duohuo.magapp.wjdaily.ui.fragment.WjNoFragment
import net.duohuo.magapp.wjdaily.vm.BaseVm

class WjNoActivity : BaseActivity<ViewBinding>() {
    override fun getViewModels(): Array<BaseVm>? = null

    override fun createBinding(): ViewBinding {
        return WrapperBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as WrapperBinding).header.name.text = "星河专栏"
        applyDefaultSystemBars()
        val container: ViewGroup = (binding as WrapperBinding).root as ViewGroup
        // isStandalone is set before the transaction is committed, so the fragment already has the
        // flag when it is attached. The container id comes from the binding's root view.
        val fragment = WjNoFragment.newInstance("8888", true)
        fragment.isStandalone = true
        supportFragmentManager.beginTransaction().add(container.id, fragment).commit()
    }
}
