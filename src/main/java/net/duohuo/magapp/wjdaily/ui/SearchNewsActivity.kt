/*
 * Runs a news search screen with a text field, a refreshable list and a title button that reads 搜索
 * when the field has text and 取消 when it is empty. Separate listener objects, each built with this
 * activity, handle list touch, refresh, load-more and the back button. Pressing the title stores
 * the trimmed keyword in newsVm and calls loadNextSearchPage(true). Each list that newsVm's
 * newsList emits either replaces the rows or is appended to them, depending on searchPage, and
 * then ends both the refresh and load-more animations.
 */
package net.duohuo.magapp.wjdaily.ui

import androidx.viewbinding.ViewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import app.binding.SearchListBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.RongSendAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class SearchNewsActivity : BaseActivity<ViewBinding>() {
   /**
    * Created on first access through ViewModelProvider, so the instance is scoped to this activity
    * and outlives configuration changes.
    */
   val newsVm: NewsVm by lazy { ViewModelProvider(this).get(NewsVm::class.java) }
   /**
    * Starts with two empty lists; only its newsList is filled here, by the observer below.
    */
   val baseAdapter by lazy { RongSendAdapter(this, ArrayList(), ArrayList()) }

   override fun createBinding(): ViewBinding {
      return SearchListBinding.inflate(layoutInflater)
   }

   /**
    * Returns newsVm as the only view model handed to BaseActivity.
    */
   override fun getViewModels(): Array<BaseVm>? {
      return arrayOf<BaseVm>(newsVm)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      applyDefaultSystemBars()
      (binding as SearchListBinding).listComponentSearchRow.background =
         CommonUtil.createRoundedDrawable(getColorCompat(this, R.color.white), DensityUtil.dpToPx(this, 10))
      // 列表
      (binding as SearchListBinding).listComponentList.setHasFixedSize(true)
      (binding as SearchListBinding).listComponentList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
      (binding as SearchListBinding).listComponentList.adapter = baseAdapter
      (binding as SearchListBinding).listComponentList.setOnTouchListener(SearchNewsTouchListener(this))
      // 刷新加载
      (binding as SearchListBinding).listComponentPipeline.setRefreshHeader(ClassicsHeader(this))
      (binding as SearchListBinding).listComponentPipeline.setRefreshFooter(ClassicsFooter(this))
      (binding as SearchListBinding).listComponentPipeline.setOnRefreshListener(SearchRefreshListener(this))
      (binding as SearchListBinding).listComponentPipeline.setOnLoadMoreListener(SearchLoadMoreListener(this))
      (binding as SearchListBinding).listComponentBack.setOnClickListener(SearchNewsClearListener(this))
      (binding as SearchListBinding).listComponentSearchInput.addTextChangedListener(object : TextWatcher {
         override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
         override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
         override fun afterTextChanged(s: Editable?) {
            s?.let {
               if (it.toString().contains(" ")) {
                  // Whenever the text holds a space, the first space is removed, so spaces typed or
                  // pasted are dropped. That edit runs this watcher again before the
                  // title below is set.
                  it.delete(it.indexOf(' '), it.indexOf(' ') + 1)
               }
            }
            // Checked after the space removal above, so a field that held only one space ends up
            // empty and shows 取消.
            if (s != null && s.isNotEmpty()) {
               (binding as SearchListBinding).listComponentTitle.setText("搜索")
            } else {
               (binding as SearchListBinding).listComponentTitle.setText("取消")
            }
         }
      })
      // 列表
      newsVm.newsList.observe(this, Observer {
         // When searchPage is 1 the old rows are cleared, so the list shows only this result; any
         // other page, for example 2, appends after the existing rows.
         if (newsVm.searchPage == 1) {
            baseAdapter.newsList.clear()
         }
         // The emitted list must be non-null, since !! throws on null.
         baseAdapter.newsList.addAll(it!!)
         baseAdapter.notifyDataSetChanged()
         (binding as SearchListBinding).listComponentPipeline.finishRefresh()
         (binding as SearchListBinding).listComponentPipeline.finishLoadMore()
      })
      (binding as SearchListBinding).listComponentTitle.clickWithTrigger {
         // 获取输入框的值
         val s = (binding as SearchListBinding).listComponentSearchInput.text.toString().trim { it <= ' ' }
         CommonUtil.hideKeyboard(this)
         // Empty input closes the screen, matching the 取消 label the watcher shows for an empty
         // field.
         if (s.isNotEmpty()) {
            newsVm.searchKeyword = s
            newsVm.loadNextSearchPage(true)
         } else {
            finish()
         }
      }
      // Sets only the default keyword 最新 after all listeners are attached; this line itself
      // requests no page.
      newsVm.searchKeyword = "最新"
   }

   override fun onDestroy() {
      super.onDestroy()
   }
}
