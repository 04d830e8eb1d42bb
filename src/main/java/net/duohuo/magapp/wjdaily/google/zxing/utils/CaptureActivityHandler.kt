/*
 * Frames flow one at a time. The constructor requests a single preview callback, onPreviewFrame
 * posts the bytes to the decode thread, and decode posts the outcome back to the main thread. A
 * hit goes to the activity and no new frame is requested here, while a miss or a null frame
 * requests the next one. running is read on both threads and lets quitSynchronously stop the
 * chain.
 */
package net.duohuo.magapp.wjdaily.google.zxing.utils

import android.hardware.Camera
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import camera.CameraHolder
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import net.duohuo.magapp.wjdaily.google.zxing.CaptureActivity

/**
 * Runs a scan: takes preview frames from the camera one at a time, decodes each on a worker thread
 * with the formats that decodeMode selects (BARCODE_MODE and/or QRCODE_MODE bits), hands the first
 * result to the activity and asks for the next frame after a miss.
 */
class CaptureActivityHandler(
    private val activity: CaptureActivity,
    private val cameraManager: CameraHolder?,
    decodeMode: Int
) : Handler(Looper.getMainLooper()), Camera.PreviewCallback {
    private val reader = MultiFormatReader().apply {
        val formats = ArrayList<BarcodeFormat>()
        // For example, BARCODE_MODE or QRCODE_MODE, 0x300, gives the nine 1-D formats plus
        // QR_CODE.
        if (decodeMode and BARCODE_MODE != 0) formats += ONE_D_FORMATS
        if (decodeMode and QRCODE_MODE != 0) formats += BarcodeFormat.QR_CODE
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats, DecodeHintType.TRY_HARDER to true))
    }
    private val decodeThread = HandlerThread("decode").apply { start() }
    /**
     * All decodes run on this single thread, so only one frame at a time uses the shared reader.
     */
    private val decodeHandler = Handler(decodeThread.looper)
    @Volatile
    private var running = true

    init {
        requestFrame()
    }

    private fun requestFrame() {
        // One-shot callbacks deliver one frame per request, so frames never pile up while a decode
        // runs.
        if (running) cameraManager?.camera?.setOneShotPreviewCallback(this)
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        val size = camera.parameters.previewSize
        if (data == null) requestFrame() else decodeHandler.post { decode(data, size.width, size.height) }
    }

    /**
     * Decodes one preview frame (NV21: the luminance plane comes first).
     */
    fun decode(data: ByteArray, width: Int, height: Int) {
        var result: Result? = null
        try {
            // The crop covers the whole frame, so only the first width times height bytes, the
            // luminance, are read.
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: ReaderException) {
        } finally {
            reader.reset()
        }
        val found = result
        post {
            // This check runs on the main thread, so a result that arrives after quitSynchronously
            // is dropped.
            if (running) {
                if (found != null) activity.handleDecodeResult(found) else requestFrame()
            }
        }
    }

    fun quitSynchronously() {
        running = false
        cameraManager?.camera?.setOneShotPreviewCallback(null)
        decodeThread.quit()
        try {
            decodeThread.join(500L)
        } catch (e: InterruptedException) {
        }
        // Removes main-thread runnables still queued from decodes that finished before the quit.
        removeCallbacksAndMessages(null)
    }

    companion object {
        const val BARCODE_MODE = 0x100
        const val QRCODE_MODE = 0x200
        private val ONE_D_FORMATS = listOf(
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR
        )
    }
}
