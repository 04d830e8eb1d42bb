/*
 * Opens CaptureActivity and calls its surfaceCreated so the camera side starts. It then hands a
 * synthetic preview frame straight to a CaptureActivityHandler's decode, and checks that the
 * activity finishes with RESULT_OK and the code's text under the extra "result".
 */
package net.duohuo.magapp.wjdaily.google.zxing

import android.app.Activity
import android.os.Looper
import android.view.SurfaceView
import camera.CameraHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.google.zxing.utils.CaptureActivityHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The scanner: a preview frame holding a QR code ends the screen with the code's text. */
@RunWith(RobolectricTestRunner::class)
class CaptureActivityTest {

    /** An NV21 frame (luminance plane, then chroma) showing text as a QR code. */
    private fun qrFrame(text: String, size: Int): ByteArray {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // An NV21 frame is size*size luminance bytes followed by half as many chroma bytes,
        // 240*240*3/2 = 86400 here. Filling with 128 makes the chroma neutral.
        val frame = ByteArray(size * size * 3 / 2) { 128.toByte() }
        for (y in 0 until size) for (x in 0 until size) {
            // The matrix is indexed x, y; dark modules become luminance 0 and light ones 255,
            // stored as a signed byte.
            frame[y * size + x] = if (matrix[x, y]) 0 else 255.toByte()
        }
        return frame
    }

    @Test
    fun aQrCodeInThePreviewIsReturned() {
        val activity = Robolectric.buildActivity(CaptureActivity::class.java).setup().get()
        // the preview surface arrives: the camera opens and the scan area is measured
        activity.surfaceCreated(activity.findViewById<SurfaceView>(R.id.video_view).holder)
        shadowOf(Looper.getMainLooper()).idle()

        val handler = CaptureActivityHandler(activity, null, 768)
        // The frame is square and 240 pixels wide, matching the size encoded above, so width and
        // height agree with the byte layout.
        handler.decode(qrFrame("http://127.0.0.1/scan/42", 240), 240, 240)
        // Idling runs whatever the decode posted to the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        handler.quitSynchronously()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("http://127.0.0.1/scan/42", shadowOf(activity).resultIntent.getStringExtra("result"))
    }
}
