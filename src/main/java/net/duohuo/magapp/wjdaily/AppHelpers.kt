/*
 * Extension functions for Context, Fragment, View, TextView, ImageView and Intent, plus plain
 * top-level versions for Java callers. The Fragment versions get their context through
 * requireContext, so they throw IllegalStateException when the fragment is not attached. The other
 * helpers build drawables, decode server text and send one statistics event.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.jstv.mystat.StatConfig
import com.jstv.mystat.DeviceInfo
import com.jstv.mystat.StatAgent
import java.io.Serializable
import net.duohuo.magapp.wjdaily.util.CommonUtil
import java.net.URLDecoder
import org.json.JSONObject

/**
 * Small helpers that the screens call: colours, toasts, logging and intent extras.
 */
fun Context.getColorCompat(id: Int) = ContextCompat.getColor(this, id)

fun Fragment.getColorCompat(id: Int) = requireContext().getColorCompat(id)

/**
 * A plain function with an extension's parameters has the same JVM signature as that extension, so
 * each such twin needs its own JvmName to avoid a clash.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, id: Int) = context.getColorCompat(id)

@JvmName("getColorCompatOf")
fun getColorCompat(fragment: Fragment, id: Int) = fragment.getColorCompat(id)

/**
 * "#RRGGBB" or "#AARRGGBB"; throws IllegalArgumentException on anything else.
 */
fun parseColor(colorString: String) = Color.parseColor(colorString)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun Fragment.showToast(message: String) = requireContext().showToast(message)

@JvmName("showToastIn")
fun showToast(context: Context, message: String) = context.showToast(message)

/**
 * Logs at debug level, tagged with the caller's class name.
 */
fun Any.logMessage(message: String) {
    Log.d(javaClass.simpleName, message)
}

@JvmName("logMessageOf")
fun logMessage(caller: Any, message: String) = caller.logMessage(message)

/**
 * Puts each pair as an extra of the type its value has; a null value puts a null String.
 */
fun Intent.putExtraPairs(vararg pairs: Pair<String, Any?>): Intent {
    // Branch order matters. A String, an Int or another boxed value is also Serializable, and a
    // Bundle is also Parcelable, so the specific branches must come first to reach their own
    // putExtra overloads. An unsupported value throws after the earlier pairs have already been
    // put.
    pairs.forEach { (key, value) ->
        when (value) {
            // The cast picks the String overload, so getStringExtra later returns null for this
            // key.
            null -> putExtra(key, null as String?)
            is String -> putExtra(key, value)
            is Int -> putExtra(key, value)
            is Long -> putExtra(key, value)
            is Boolean -> putExtra(key, value)
            is Float -> putExtra(key, value)
            is Double -> putExtra(key, value)
            is Bundle -> putExtra(key, value)
            is Parcelable -> putExtra(key, value)
            is Serializable -> putExtra(key, value)
            else -> throw IllegalArgumentException("Unsupported extra type: ${value.javaClass}")
        }
    }
    return this
}

@JvmName("putExtraArray")
fun Intent.putExtraPairs(pairs: Array<out Pair<String, Any?>>) = putExtraPairs(*pairs)

@JvmName("putExtraPairsTo")
fun putExtraPairs(intent: Intent, vararg pairs: Pair<String, Any?>) = intent.putExtraPairs(*pairs)

@JvmName("putExtraArrayTo")
fun putExtraPairs(intent: Intent, pairs: Array<out Pair<String, Any?>>) = intent.putExtraPairs(*pairs)

/**
 * Reports one event id to the in-house statistics when its app key is set, through the same
 * uploader as the behaviour reports.
 */
fun sendStat(context: Context, eventId: String) {
    // With no app key, nothing is built or sent.
    if (TextUtils.isEmpty(StatConfig.appKey)) return
    // The payload is {dd: {da: key, dn: device name, dct: seconds}, d: {dei: eventId}}. dct is the
    // clock in whole seconds plus timeOffset; for example, 12,345,678 ms with an offset of 2 gives
    // 12,347.
    val json = JSONObject()
        .put("dd", JSONObject().put("da", StatConfig.appKey).put("dn", DeviceInfo.getDeviceName(context))
            .put("dct", (System.currentTimeMillis() / 1000).toInt() + StatAgent.timeOffset))
        .put("d", JSONObject().put("dei", eventId))
    StatAgent.lastResult = StatAgent.uploader.upload(StatAgent.serverUrl, json.toString())
}

/**
 * Text from the server as it is shown: user texts travel URL-encoded (see encodeText), null shows
 * as "", and text that is not validly encoded shows as it came.
 */
fun displayText(text: String?): String {
    if (text == null) return ""
    return try {
        // URLDecoder also turns '+' into a space, so "a+b%21" shows as "a b!".
        URLDecoder.decode(text, "UTF-8")
    } catch (e: IllegalArgumentException) {
        text
    }
}

fun Context.getDrawableCompat(id: Int) = ContextCompat.getDrawable(this, id)

@JvmName("getDrawableCompatOf")
fun getDrawableCompat(context: Context, id: Int) = context.getDrawableCompat(id)

/**
 * The drawable resource as the view's background, with the view clipped to corners of radius px.
 */
fun View.setRoundedBackground(resId: Int, radius: Int) {
    background = ContextCompat.getDrawable(context, resId)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is built from the view's current size each time it is asked for, so it
            // follows any resize.
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without this, the outline only shapes the shadow; with it, the drawing is clipped too.
    clipToOutline = true
}

/**
 * Rounds the given corners of the view's colour background; a corner not given is square.
 */
fun View.applyCorners(topLefts: Float = 0f, topRights: Float = 0f, bottomRights: Float = 0f, bottomLefts: Float = 0f) {
    // mutate keeps a drawable that is shared with other views from being changed. A
    // ColorDrawable's colour is copied into a new GradientDrawable, and any other background is
    // replaced by one with no colour set.
    val drawable = (background as? GradientDrawable)?.mutate() as? GradientDrawable
        ?: GradientDrawable().apply { (background as? ColorDrawable)?.let { setColor(it.color) } }
    // There are two radii per corner, x then y, going clockwise from the top left:
    // applyCorners(topLefts = 8f) gives 8,8,0,0,0,0,0,0.
    drawable.cornerRadii = floatArrayOf(
        topLefts, topLefts, topRights, topRights, bottomRights, bottomRights, bottomLefts, bottomLefts
    )
    background = drawable
}

/**
 * A rounded background in normalColor that turns selectedColor while the view is selected.
 */
fun selectorDrawable(context: Context, normalColor: Int, selectedColor: Int, radius: Int) =
    StateListDrawable().apply {
        // The first matching state wins and the empty set matches everything, so the selected
        // state has to be added first.
        addState(intArrayOf(android.R.attr.state_selected), CommonUtil.createRoundedDrawable(selectedColor, radius))
        addState(intArrayOf(), CommonUtil.createRoundedDrawable(normalColor, radius))
    }

/**
 * The icon above the text, padding px apart.
 */
fun TextView.setTopIcon(resId: Int, padding: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    compoundDrawablePadding = padding
}

/**
 * The whole image scaled into the view, centred.
 */
fun ImageView.setViewDefaults() {
    scaleType = ImageView.ScaleType.FIT_CENTER
}
