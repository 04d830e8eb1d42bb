/*
 * Shows a single circle by hosting a CircleFragment, built from the CIRCLE_GUID intent extra,
 * inside mainLayout. It reuses the self circle list layout, with the title taken from
 * CIRCLE_PAGE_TITLE.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import app.binding.ActivitySelfCirclelistBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.fragment.CircleFragment
import net.duohuo.magapp.wjdaily.vm.BaseVm

class SingleCircleActivity : BaseActivity<ViewBinding>() {
   private val circleGuid by lazy { intent.getStringExtra("CIRCLE_GUID") }
   private val circleTitle by lazy { intent.getStringExtra("CIRCLE_PAGE_TITLE") }
   /**
    * The guid goes in the second argument, and userVisible is left at whatever the fragment sets.
    */
   private val circleFragment by lazy { CircleFragment.createWithArgs(null, circleGuid, null) }

   override fun getViewModels(): Array<BaseVm>? {
      return null
   }

   override fun createBinding(): ViewBinding {
      return ActivitySelfCirclelistBinding.inflate(layoutInflater)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      applySystemBarColors(getColorCompat(this, R.color.newsFragmentBg), !isNightMode())
      window.navigationBarColor = getColorCompat(this, R.color.newsFragmentBg)
      (binding as ActivitySelfCirclelistBinding).titleLayout.title.text = circleTitle ?: "每周精选"
      // The fragment is added, not replaced, into mainLayout each time onCreate runs.
      supportFragmentManager.beginTransaction().add((binding as ActivitySelfCirclelistBinding).mainLayout.id, circleFragment).commit()
   }
}
