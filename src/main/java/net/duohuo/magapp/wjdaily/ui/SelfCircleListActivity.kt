/*
 * Shows one user's circle posts by hosting a CircleFragment inside mainLayout. The fragment is
 * built from the userid intent extra, and the title comes from the name extra.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import app.binding.ActivitySelfCirclelistBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import net.duohuo.magapp.wjdaily.vm.BaseVm

class SelfCircleListActivity : BaseActivity<ViewBinding>() {
   private val userId by lazy { intent.getStringExtra("userid") }
   private val userName by lazy { intent.getStringExtra("name") }
   /**
    * The user id goes in the third argument with the first two null, and userVisible is switched
    * on before the fragment is added.
    */
   private val circleFragment by lazy { CircleFragment.createWithArgs(null, null, userId).apply { userVisible = true } }
   override fun getViewModels(): Array<BaseVm>? {
      return null
   }

   override fun createBinding(): ViewBinding {
      return ActivitySelfCirclelistBinding.inflate(layoutInflater)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Passes newsFragmentBg and !isNightMode() to the base helper, then sets the navigation bar
      // to the same color directly.
      applySystemBarColors(getColorCompat(this, R.color.newsFragmentBg), !isNightMode())
      window.navigationBarColor = getColorCompat(this, R.color.newsFragmentBg)
      (binding as ActivitySelfCirclelistBinding).titleLayout.title.text = userName ?: "我的拍客"
      supportFragmentManager.beginTransaction().add((binding as ActivitySelfCirclelistBinding).mainLayout.id, circleFragment).commit()
   }
}
