/*
 * Robolectric tests of the picture library's preview activity. Each test saves a media list to
 * ImagesObservable's shared instance, starts PicturePreviewActivity, then changes pages, clicks
 * and checks the activity's fields. The last test also listens on RxBus's default bus for the
 * event that the done button posts, pumping the main looper until it arrives.
 */
package picture.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.luck.picture.lib.PicturePreviewActivity
import com.luck.picture.lib.entity.EventEntity
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.observable.ImagesObservable
import com.luck.picture.lib.rxbus2.RxBus
import java.io.File
import net.duohuo.magapp.wjdaily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The preview screen that ChooseImageAction opens, through picture/ui's page, select and done listeners. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PicturePreviewTest {
    /**
     * kind goes to mimeType: 1 for the images here and 2 for videos. at goes to position, which
     * the first test reads back.
     */
    private fun media(path: String, type: String, kind: Int = 1, at: Int = 0) =
        LocalMedia().apply { this.path = path; pictureType = type; mimeType = kind; position = at }

    private fun open(vararg items: LocalMedia): PicturePreviewActivity {
        // The intent carries no extras. The list is saved to the shared ImagesObservable before
        // setup() creates and resumes the activity.
        ImagesObservable.getInstance().saveLocalMedia(items.toList())
        val intent = Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity::class.java)
        return Robolectric.buildActivity(PicturePreviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun pageChangeMovesTheCounterAndTheCurrentMedia() {
        val preview = open(media("/a.jpg", "image/jpeg"), media("/b.jpg", "image/jpeg", at = 7), media("/c.jpg", "image/jpeg"))
        // Index 1 of three items, so the counter text is 2/3 (counted from 1, over the total), and
        // the position read back is the 7 given to /b.jpg.
        preview.H.currentItem = 1
        assertEquals("2/3", preview.b0.text.toString())
        assertEquals(1, preview.K)
        assertEquals(7, preview.P)
    }

    @Test
    fun selectNumbersThePickAndRefusesAnotherKind() {
        val preview = open(media("/a.jpg", "image/jpeg"), media("/v.mp4", "video/mp4", 2))
        // The first click picks the image on page 0 and numbers it 1.
        preview.V.performClick()
        assertEquals(listOf("/a.jpg"), preview.M.map { it.path })
        assertEquals(1, preview.M[0].num)
        preview.H.currentItem = 1
        // The second item is a video (kind 2) while an image is already picked, so the pick list
        // stays at one item and a toast is shown.
        preview.V.performClick()
        assertEquals(1, preview.M.size)
        assertEquals(preview.getString(R.string.picture_mixed_kinds), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun doneOnAVideoPostsItOnceCompressed() {
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4")
        // 200,000 zero bytes written to the app's cache, so the video's path names a real file.
        clip.writeBytes(ByteArray(200_000))
        val preview = open(media(clip.path, "video/mp4", 2))
        val posted = mutableListOf<EventEntity>()
        // Subscribed before the click, so the post cannot be missed.
        val subscription = RxBus.getDefault().toObservable(EventEntity::class.java).subscribe { posted.add(it) }
        preview.doneView.performClick()
        val end = System.currentTimeMillis() + 10_000
        // The event comes after work done off the main thread, so the loop sleeps and drains the
        // main looper until something is posted or 10 s pass.
        while (posted.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Disposed before asserting, so nothing posted later can change the list.
        subscription.dispose()
        // single() fails if no event or more than one event arrived, which checks that the video
        // was posted exactly once.
        assertEquals(2771, posted.single().what)
        assertEquals(listOf(clip.path), posted.single().medias.map { it.path })
        assertTrue(preview.isFinishing)
    }
}
