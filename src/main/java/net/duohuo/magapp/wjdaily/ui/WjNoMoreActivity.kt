/*
 * Lists news types in a four-column grid of icons and names, and each tile opens
 * WjNoDetailActivity for that type. This page's own NewsTypeInfo comes from the "info" extra.
 * newsDics is observed with ListObserver(this, 1), then loadNewsDic is requested with the type's
 * pid.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding.AvatarItemBinding
import app.binding.TabPanelBinding
import app.binding.UserCardBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.util.GridSpacingItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.NewsVm

class WjNoMoreActivity : BaseActivity<ViewBinding>() {


    /**
     * Read on first access; the cast throws if the extra is absent or is not a NewsTypeInfo.
     */
    private val newsTypeInfo: NewsTypeInfo by lazy {
        (intent.getSerializableExtra("info") as NewsTypeInfo)
    }


    // Inflates the layout and binds its required child views
    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_wjno_more, null, false)
        // id is set before each lookup, so the exception below names whichever view was missing
        // first.
        var id = R.id.mRecyclerView
        val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (list != null) {
            id = R.id.titleLayout
            val toolbarView = ViewBindings.findChildViewById<View>(view, id)
            if (toolbarView != null) {
                val toolbar = UserCardBinding.bind(toolbarView)
                // The layout root must be a LinearLayout, or this cast throws ClassCastException.
                return TabPanelBinding(view as LinearLayout, list, toolbar)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    /**
     * Starts empty. onBind loads the icon, using the launcher icon as placeholder and on error (a
     * null URL becomes an empty string), sets the name, and makes the tile open the detail page.
     */
    val adapter: BindingAdapter<NewsTypeInfo, AvatarItemBinding> by lazy {
        BindingAdapter<NewsTypeInfo, AvatarItemBinding>(
            mutableListOf(),
            createViewBinding = { inflater, parent -> AvatarItemBinding.inflate(inflater, parent, false) },
            onBind = { jBinding, itemInfo, position ->
                val imageView = jBinding.avatarView
                Glide.with(imageView).load(itemInfo.icon ?: "")
                    .placeholder(R.mipmap.ic_launcher_wjdaily)
                    .error(R.mipmap.ic_launcher_wjdaily)
                    .into(imageView)
                jBinding.titleView.text = itemInfo.name
                jBinding.root.clickWithTrigger {
                    val intent = Intent(this@WjNoMoreActivity, WjNoDetailActivity::class.java)
                    // The tapped item becomes the detail page's "info" extra, which
                    // WjNoDetailActivity reads back as a NewsTypeInfo.
                    intent.putExtraPairs("info" to itemInfo)
                    startActivity(intent)
                }
            }
        )
    }

    val newsVm: NewsVm by lazy { ViewModelProvider(this)[NewsVm::class.java] }

    override fun getViewModels(): Array<BaseVm>? = arrayOf(newsVm)

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        (binding as TabPanelBinding).header.name.text = "更多" // Set title

        (binding as TabPanelBinding).list.layoutManager = GridLayoutManager(this, 4)
        (binding as TabPanelBinding).list.setHasFixedSize(true)
        (binding as TabPanelBinding).list.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                0, 0,
                DensityUtil.dpToPx(this, 30),
                false
            )
        )
        (binding as TabPanelBinding).list.adapter = adapter

        // The second argument is 1, with this activity as the first.
        newsVm.newsDics.observe(this, ListObserver(this, 1))

        // Loads by pid, whereas the detail page loads by guid.
        newsVm.loadNewsDic(newsTypeInfo.pid)
    }

}
