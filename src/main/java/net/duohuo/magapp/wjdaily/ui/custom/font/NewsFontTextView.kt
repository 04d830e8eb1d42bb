/*
 * Sets the typeface to the light font file under font/, loaded through MyApp.loadTypeface during
 * construction; if loading throws, the stack trace is printed and the default typeface stays.
 */
package net.duohuo.magapp.wjdaily.ui.custom.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.duohuo.magapp.wjdaily.MyApp

/**
 *
新闻正文字体
 */
class NewsFontTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    init {
        try {
            typeface = MyApp.loadTypeface("font/SourceHanSerifCN-Light.otf")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
