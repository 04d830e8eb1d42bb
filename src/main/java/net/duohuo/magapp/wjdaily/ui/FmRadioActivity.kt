/*
 * Displays a list of FM radio stations and starts a default broadcast. createBinding inflates
 * activity_fm_radio by hand and wraps its views in HomeFragmentBinding. onCreate puts the back
 * icon below the status bar, sets up the list with baseAdapter, observes fmRadioVm.fmRadioList and
 * requests the list. A PlayFmInfo event is posted through EventBus on open when the current play
 * tag lacks "RADIO_", and again whenever the play icon is tapped. Tapping a row opens
 * FmRadioDetailActivity with that row's NewsTypeInfo.
 */
package net.duohuo.magapp.wjdaily.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.shuyu.gsyvideoplayer.GSYVideoManager
import app.binding.HomeFragmentBinding
import app.binding.SimpleItemBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.NewsTypeInfo
import net.duohuo.magapp.wjdaily.PlayFmInfo
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm
import net.duohuo.magapp.wjdaily.vm.FmRadioVm
import org.greenrobot.eventbus.EventBus

/**
 * fm电台
 */
class FmRadioActivity : BaseActivity<ViewBinding>() {

    companion object {

        const val INITIAL_INDEX = 0
    }

    override fun createBinding(): ViewBinding {
        // Inflate the screen layout and bind its child views by id
        val view = layoutInflater.inflate(R.layout.activity_fm_radio, null, false)
        // id always holds the view being looked up, so the exception names the first one missing;
        // for example, if backView is found and fmPlayView is not, id is fmPlayView when the throw
        // is reached.
        var id = R.id.backView
        val leftIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.backView)
        if (leftIcon != null) {
            id = R.id.fmPlayView
            val rightIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.fmPlayView)
            if (rightIcon != null) {
                id = R.id.mRecyclerView
                val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.mRecyclerView)
                if (list != null) {
                    // The root view must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    return HomeFragmentBinding(view as RelativeLayout, leftIcon, rightIcon, list)
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val fmRadioVm: FmRadioVm by lazy { ViewModelProvider(this).get(FmRadioVm::class.java) }

    /**
     * Returns null instead of listing fmRadioVm, so this activity hands no view models to
     * BaseActivity.
     */
    override fun getViewModels(): Array<BaseVm?>? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the light status bar is set, the back icon's top margin is set to the status bar
        // height so it sits just below the bar.
        setStatusBarLight(true)
        ((binding as HomeFragmentBinding).leftIcon.layoutParams as RelativeLayout.LayoutParams).topMargin = getStatusBarHeight()
        (binding as HomeFragmentBinding).leftIcon.setOnClickListener(FinishClickListener(this))
        val list = (binding as HomeFragmentBinding).list
        list.setHasFixedSize(true)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        // The spacing argument is given in dp and converted to pixels for this context.
        list.addItemDecoration(DividerItemDecoration(this, 0, DensityUtil.dpToPx(list.context, 5), getColorCompat(this, R.color.color_eeeeee)))
        list.adapter = baseAdapter
        // Each emission replaces the adapter contents, so a repeated load does not duplicate rows;
        // a null emission throws at the !! operator.
        fmRadioVm.fmRadioList.observe(this) { fmRadioInfos ->
            val infos = fmRadioInfos!!
            // If items is null, the clear is skipped but addItems still runs.
            baseAdapter.items?.clear()
            baseAdapter.addItems(infos)
        }
        fmRadioVm.getFmRadioList()
        // The event is posted on open only when the play tag of GSYVideoManager's current instance
        // does not contain "RADIO_".
        if (!GSYVideoManager.instance().playTag.contains("RADIO_")) {
            EventBus.getDefault().post(PlayFmInfo(null, "调频89.1 示例广播", null, null))
        }
        (binding as HomeFragmentBinding).rightIcon.clickWithTrigger {
            // Posts the same event every time, with no check on the play tag.
            EventBus.getDefault().post(PlayFmInfo(null, "调频89.1 示例广播", null, null))
        }
    }

    /**
     * 适配器
     *
     * Adapter.
     */
    private val baseAdapter: BindingAdapter<NewsTypeInfo, SimpleItemBinding> by lazy {
        // Takes an initially empty list, an inflater lambda that builds SimpleItemBinding, and a
        // binder lambda that fills each row.
        BindingAdapter<NewsTypeInfo, SimpleItemBinding>(mutableListOf<NewsTypeInfo>(),
                inflateItem@{ inflater, parent ->
                    // Inflate the item layout and bind its child views by id
                    val view = inflater.inflate(R.layout.simple_item, parent, false)
                    // Uses the same pattern as createBinding: id tracks the current lookup, so the
                    // error names the first missing child.
                    var id = R.id.descView
                    val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.descView)
                    if (titleView != null) {
                        id = R.id.iconView
                        val iconView = ViewBindings.findChildViewById<ImageView>(view, R.id.iconView)
                        if (iconView != null) {
                            id = R.id.titleView
                            val descriptionView = ViewBindings.findChildViewById<TextView>(view, R.id.titleView)
                            if (descriptionView != null) {
                                // The item root must be a LinearLayout for this cast to succeed.
                                return@inflateItem SimpleItemBinding(view as LinearLayout, titleView, iconView, descriptionView)
                            }
                        }
                    }
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                },
                { jBinding, itemInfo, _ ->
                    with(jBinding) {
                        // Shows the launcher icon while loading and on failure, and rounds corners
                        // by 5dp converted to pixels.
                        Glide.with(imageView)
                                .load(itemInfo.icon ?: "")
                                .placeholder(R.mipmap.ic_launcher_wjdaily)
                                .error(R.mipmap.ic_launcher_wjdaily)
                                .transforms(RoundedCorners(DensityUtil.dpToPx(this@FmRadioActivity, 5)))
                                .into(imageView)
                        titleView.text = itemInfo.name
                        descriptionView.text = itemInfo.remark
                        // The whole row is clickable, and the tapped NewsTypeInfo is passed under
                        // the key "info".
                        root.clickWithTrigger {
                            val intent = Intent(this@FmRadioActivity, FmRadioDetailActivity::class.java)
                            intent.putExtraPairs(arrayOf<Pair<String, Any?>>("info" to itemInfo))
                            this@FmRadioActivity.startActivity(intent)
                        }
                    }
                })
    }
}
