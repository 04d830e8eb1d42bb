/*
 * Opens the shop list in WebActivity when invoked with a TextView, ignoring the view. The intent
 * carries a fixed url and title and sets share to false, the same extras LifeAdapter's card click
 * sends.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.content.Context
import android.content.Intent
import android.widget.TextView
import kotlin.jvm.internal.Lambda
import net.duohuo.magapp.wjdaily.putExtraPairs
import net.duohuo.magapp.wjdaily.ui.WebActivity

private class ShopClickAction(private val context: Context) : Lambda<Unit>(1), (TextView) -> Unit {

    override fun invoke(it: TextView) {
        val pairs = arrayOf<Pair<String, Any?>>("url" to "https://app.newsportal.example:9907/shop/goodslist",
            "title" to "今日商城",
            "share" to false)
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtraPairs(pairs)
        context.startActivity(intent)
    }

}
