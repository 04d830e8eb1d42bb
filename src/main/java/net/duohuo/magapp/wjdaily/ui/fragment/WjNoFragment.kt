/*
 * Hosts a horizontal tab strip above a vertical list whose adapter is WjNoAdapter. The category id
 * comes from the "itemId" argument. newsVm.newsList replaces the adapter's newsInfos, while
 * newsVm.newsDics goes to a CategoryTabsObserver. One fetch via loadNewsDic is gated by
 * loadIfVisible, which both initViews and setUserVisibleHint call.
 */
package net.duohuo.magapp.wjdaily.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.ScrollTabBinding
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.WjNoAdapter
import net.duohuo.magapp.wjdaily.dpToPx
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm
import app.observer.CategoryTabsObserver

class WjNoFragment : BaseFragment() {
    companion object {
        /**
         * A null b is stored as false, so the margin flag is always present in the arguments.
         */
        fun newInstance(itemId: String, b: Boolean?): WjNoFragment = WjNoFragment().apply {
            arguments = Bundle().apply {
                putString("itemId", itemId)
                putBoolean("isResetMarginTop", b ?: false)
            }
        }
    }

    /**
     * Updated only by setUserVisibleHint.
     */
    private var isVisibleToUser = false;

    /** Set by an activity that hosts the page alone, where no pager reports it visible. */
    var isStandalone = false
    /**
     * Cleared by loadIfVisible on its first successful gate check.
     */
    private var firstLoad = true

    val newsVm by lazy {
        ViewModelProvider(this).get(NewsVm::class.java)
    }

    val wjNoAdapter by lazy {
        WjNoAdapter(mutableListOf(), mutableListOf())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_wjno_index, container, false)
        // the first missing child view decides the error message
        var id = R.id.horizontalView
        val scrollView = ViewBindings.findChildViewById<HorizontalScrollView>(view, id)
        if (scrollView != null) {
            id = R.id.mRecyclerView
            val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (list != null) {
                id = R.id.wjNoTypeLayout
                val tabContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                if (tabContainer != null) {
                    // The root must be a LinearLayout; the error below names the first view that
                    // was not found.
                    return  ScrollTabBinding(view as LinearLayout, scrollView, list, tabContainer)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        (binding!! as ScrollTabBinding).run {
            list.setHasFixedSize(true)
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = wjNoAdapter

            // Each emission clears newsInfos before refilling it, so the list shows only the
            // latest value, and a null value leaves it empty.
            newsVm.newsList.observe(this@WjNoFragment) { news ->
                wjNoAdapter.newsInfos.clear()
                news?.let { wjNoAdapter.newsInfos.addAll(it) }
                wjNoAdapter.notifyDataSetChanged()
            }
            newsVm.newsDics.observe(this@WjNoFragment, CategoryTabsObserver(this@WjNoFragment))

            // Bundle.getBoolean returns false for an absent key, and a null arguments bundle also
            // gives false.
            val isResetMarginTop = arguments?.getBoolean("isResetMarginTop") ?: false
            if (isResetMarginTop) {
                (scrollView.layoutParams as LinearLayout.LayoutParams).topMargin = requireContext().dpToPx(10)
            }

            // Called here for a standalone page or a hint that arrived before attaching, where
            // setUserVisibleHint's call did nothing.
            loadIfVisible()

        }
    }

    private fun loadIfVisible() {
        // All three conditions must hold. Clearing firstLoad first means that, even without an
        // "itemId" argument, no later call fetches.
        if ((isVisibleToUser || isStandalone) && firstLoad && isAdded) {
            firstLoad = false;
            arguments?.getString("itemId")?.let {
                newsVm.loadNewsDic(it)
            }

        }
    }

    /**
     * The flag is stored before loadIfVisible runs, so the gate sees the new value.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        loadIfVisible()
    }


    override fun getViewModels(): Array<BaseVm>? {
        return arrayOf( newsVm)
    }

}
