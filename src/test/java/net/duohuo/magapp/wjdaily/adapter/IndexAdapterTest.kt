/*
 * Builds an IndexAdapter over four NewsInfo items parsed from JSON. It checks the view type given
 * to each row, the holder class each type creates, and what binding puts on screen for a pinned
 * original story and a three-picture story.
 */
package net.duohuo.magapp.wjdaily.adapter

import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import com.google.gson.Gson
import net.duohuo.magapp.wjdaily.NewsInfo
import net.duohuo.magapp.wjdaily.util.OriginalTagSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home feed: banner row first, then one row per news item with the layout its kind needs. */
@RunWith(RobolectricTestRunner::class)
class IndexAdapterTest {
    private fun news(json: String) = Gson().fromJson(json, NewsInfo::class.java)

    @Test
    fun eachNewsKindGetsItsRow() {
        val context = RuntimeEnvironment.getApplication()
        val items = mutableListOf(
            news("""{"title":"video","videourl":"http://127.0.0.1/v.mp4","thum":"a,b"}"""),
            news("""{"title":"three pictures","showtime":"2026-12-15 08:00:00","thum":"http://127.0.0.1/a,http://127.0.0.1/b,http://127.0.0.1/c"}"""),
            news("""{"guid":"advertType","pic":"http://127.0.0.1/ad.png"}"""),
            news("""{"title":"plain","isoriginal":1,"istop":1,"source":"src","showtime":"2026-12-15 08:00:00"}""")
        )
        // The two empty lists leave the adapter only the news items and its banner row.
        val adapter = IndexAdapter(context, items, mutableListOf(), mutableListOf())

        // Four items give five rows because position 0 is the banner.
        assertEquals(5, adapter.itemCount)
        // Row by row: the banner is type 3, the item with videourl 1, the item with three
        // thumbnails 2, the advertType item 4 and the plain story 0.
        assertEquals(listOf(3, 1, 2, 4, 0), (0 until adapter.itemCount).map { adapter.getItemViewType(it) })

        val parent = FrameLayout(context)
        assertTrue(adapter.onCreateViewHolder(parent, 3) is IndexAdapter.BannerViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, 1) is IndexAdapter.VideoViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, 2) is IndexAdapter.MultiImageViewHolder)
        assertTrue(adapter.onCreateViewHolder(parent, 4) is RongSendAdapter.PicViewHolder)

        // an original, pinned story: the title carries the "原创" tag and the pin label shows
        val holder = adapter.onCreateViewHolder(parent, 0) as IndexAdapter.NewsViewHolder
        // Position 4 is the fourth item, the plain story, because the banner shifts every item
        // down by one.
        adapter.onBindViewHolder(holder, 4)
        val title = holder.binding.contentView.text
        assertEquals("原创 plain", title.toString())
        // The OriginalTagSpan covers the first two characters, the tag, and not the title after
        // the space.
        assertEquals(1, (title as Spanned).getSpans(0, 2, OriginalTagSpan::class.java).size)
        assertEquals(View.VISIBLE, holder.binding.timeView.visibility)
        // The source field is bound to titleView, not the story's title.
        assertEquals("src", holder.binding.titleView.text.toString())

        // the multi-image row gets one view per picture, three at most
        val multi = adapter.onCreateViewHolder(parent, 2) as IndexAdapter.MultiImageViewHolder
        // Position 2 is the three-picture item; its comma-separated thum gives three child views.
        adapter.onBindViewHolder(multi, 2)
        assertEquals(3, multi.binding.contentLayout.childCount)
    }
}
