/*
 * Lets the user pick a nearby place and hands it back to the calling screen as an activity result.
 * On create it wires the views, records the privacy consent the location SDK asks for, and starts
 * a one-shot location fix. The first successful fix stores the city code and point and runs an
 * empty-keyword search around it. Typed keywords run the same search, which only works once that
 * point exists. Each search result replaces the list's contents, and tapping a row puts the
 * place's title and coordinates on the launching intent, sets it as the result and finishes.
 */
package net.duohuo.magapp.wjdaily.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import app.binding.ChatInputBinding
import app.binding.TwoTextBinding
import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.adapter.BindingAdapter
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.parseColor
import net.duohuo.magapp.wjdaily.util.CommonUtil
import net.duohuo.magapp.wjdaily.util.DividerItemDecoration
import net.duohuo.magapp.wjdaily.util.clickWithTrigger
import net.duohuo.magapp.wjdaily.vm.BaseVm

class LocationActivity : BaseActivity<ViewBinding>() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    private val locationOption by lazy {
        AMapLocationClientOption().apply {
            locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        }
    }
    /**
     * Created lazily on the first getLocationClient() call, which happens in onCreate after the
     * privacy calls. The listener and onDestroy reach this same instance through
     * getLocationClient().
     */
    private val mlocationClient by lazy {
        val client = AMapLocationClient(this).apply {
            setLocationOption(locationOption)
            // One-shot fix: the first successful location stores the city and point, lists nearby
            // places with an empty keyword, then stops updates.
            setLocationListener {
                // Null or failed fixes are ignored and updates keep running, so only a successful
                // fix stops the client.
                if (it == null || it.errorCode != AMapLocation.LOCATION_SUCCESS) return@setLocationListener
                cityCode = it.cityCode
                location = LatLonPoint(it.latitude, it.longitude)
                searchPois("")
                getLocationClient().stopLocation()
            }
        }
        client
    }

    private val poiAdapter by lazy {
        BindingAdapter<PoiItem, TwoTextBinding>(mutableListOf(), inflate@{ inflater, parent ->
            val view = inflater.inflate(R.layout.view_item_text, parent, false)
            // id always holds the last ID looked up, so the exception below names the first view
            // that is missing from the row layout.
            var id = R.id.text_one
            val textOne = ViewBindings.findChildViewById<TextView>(view, id)
            if (textOne != null) {
                id = R.id.text_two
                val textTwo = ViewBindings.findChildViewById<TextView>(view, id)
                if (textTwo != null) {
                    return@inflate TwoTextBinding(
                        view as LinearLayout,
                        textOne,
                        textTwo
                    )
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }, { jBinding, itemInfo, _ ->
            jBinding.textTwo.setText(itemInfo.title)
            jBinding.textOne.setText(itemInfo.snippet)
            if (!itemInfo.snippet.isNullOrEmpty()) {
                jBinding.textOne.visibility = View.VISIBLE
                jBinding.textTwo.setTextColor(getColorCompat(R.color.color_green_000D20))
            } else {
                jBinding.textOne.visibility = View.GONE
                jBinding.textTwo.setTextColor(parseColor("#606786"))
            }
            jBinding.rootView.clickWithTrigger {
                // The inserted row with no point, and any other item whose point is null, still
                // returns RESULT_OK but adds no location extras.
                if (itemInfo.latLonPoint != null) {
                    // Extras go on the intent that launched this screen, and that same intent is
                    // returned as the result. Latitude and longitude are sent as strings, for
                    // example 31.2 becomes "31.2".
                    intent.putExtra("location", itemInfo.title)
                    intent.putExtra("lat", itemInfo.latLonPoint.latitude.toString())
                    intent.putExtra("lon", itemInfo.latLonPoint.longitude.toString())
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
    /**
     * Stays null until the first successful fix. Until then searchPois does nothing, so tapping
     * the title with text typed has no effect.
     */
    private var location: LatLonPoint? = null
    private var cityCode: String? = null

    override fun createBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.activity_location, null, false)
        // Views are checked one at a time. id keeps the ID of the current check so the thrown
        // message names the first view that was not found.
        var id = R.id.title
        val title = ViewBindings.findChildViewById<TextView>(root, id)
        if (title != null) {
            id = R.id.icon
            val icon = ViewBindings.findChildViewById<ImageView>(root, id)
            if (icon != null) {
                id = R.id.input
                val input = ViewBindings.findChildViewById<EditText>(root, id)
                if (input != null) {
                    id = R.id.container
                    val container = ViewBindings.findChildViewById<RelativeLayout>(root, id)
                    if (container != null) {
                        id = R.id.list
                        val list = ViewBindings.findChildViewById<RecyclerView>(root, id)
                        if (list != null) {
                            id = R.id.more
                            val more = ViewBindings.findChildViewById<ImageView>(root, id)
                            if (more != null) {
                                // The root must be a LinearLayout, because the binding takes it as
                                // one.
                                return ChatInputBinding(
                                    root as LinearLayout,
                                    title,
                                    icon,
                                    input,
                                    container,
                                    list,
                                    more
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getViewModels(): Array<BaseVm>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        // The cast holds because createBinding only returns a ChatInputBinding and throws in every
        // other case.
        val binding = binding as ChatInputBinding
        binding.container.background = CommonUtil.createRoundedDrawable(
            getColorCompat(R.color.color_white),
            DensityUtil.dpToPx(this, 10)
        )
        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(
                DividerItemDecoration(
                    this@LocationActivity,
                    0,
                    1,
                    getColorCompat(R.color.color_fafafb)
                )
            )
            adapter = poiAdapter
        }
        binding.icon.setOnClickListener(LocationClearListener(this))
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The title switches between "确定" and "取消" depending on whether the input has text.
            // Its click handler below does the matching action.
            override fun afterTextChanged(s: Editable?) {
                if (s?.isNotEmpty() == true) {
                    binding.title.text = "确定"
                } else {
                    binding.title.text = "取消"
                }
            }

        })
        // Non-empty input runs a keyword search. Empty input finishes without calling setResult,
        // so the caller gets Activity's default cancelled result.
        binding.title.clickWithTrigger {
            val text = binding.input.text.toString()
            if (text.isNotEmpty()) {
                searchPois(text)
            } else {
                finish()
            }
        }
        // These consent calls come before getLocationClient(), which builds the lazy client for
        // the first time and starts it.
        AMapLocationClient.updatePrivacyShow(this, true, true)
        AMapLocationClient.updatePrivacyAgree(this, true)
        getLocationClient().startLocation()
    }


    override fun onDestroy() {
        super.onDestroy()
        // The client was already built in onCreate, so this releases that same instance.
        getLocationClient().onDestroy()
    }

    fun getLocationClient(): AMapLocationClient {
        return mlocationClient
    }

    /**
     * Both the empty-keyword search after the first fix and the title-button search go through
     * here. Both use the stored city code and point.
     */
    fun searchPois(text: String) {
        location?.let {
            // 搜索条件
            val query = PoiSearch.Query(text, "", cityCode)
            // Only the first page of up to 20 results is requested. Nothing in this class asks for
            // later pages.
            query.pageSize = 20
            query.pageNum = 1
            val poiSearch = PoiSearch(this, query)
            // 设置搜索区域[附近最近1000米]
            poiSearch.bound = PoiSearch.SearchBound(it, 1000)
            poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResult?, code: Int) {
                    // The "不显示位置" row is put at index 0 only if the results do not already contain
                    // an item with that title. This keeps it unique and at the top when results
                    // come back.
                    if (result?.pois?.firstOrNull { item -> item.title == "不显示位置" } == null) {
                        result?.pois?.apply {
                            add(
                                0,
                                PoiItem(
                                    null,
                                    null,
                                    "不显示位置",
                                    null
                                )
                            )
                        }
                    }
                    // A null result or null list leaves the current rows unchanged. Otherwise the
                    // old rows are cleared and the new list, including the inserted row, is added.
                    result?.pois?.apply {
                        poiAdapter.items?.clear()
                        poiAdapter.addItems(this)
                    }
                }

                override fun onPoiItemSearched(item: PoiItem?, code: Int) {

                }
            })
            poiSearch.searchPOIAsyn()
        }
    }
}
