/*
 * Loads the same bold font file as NewsFontBoldTextView through MyApp.loadTypeface during
 * construction; if loading throws, the stack trace is printed and the default typeface stays.
 */
package net.duohuo.magapp.wjdaily.ui.custom.font

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import net.duohuo.magapp.wjdaily.MyApp

/**
 *
话题字体加粗
 */
class TopicFontTextView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    init {
        try {
            typeface = MyApp.loadTypeface("font/SourceHanSerifCN-Bold.otf")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
