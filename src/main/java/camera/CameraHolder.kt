/*
 * Opens the camera once, points its preview at the given surface and records the preview size
 * before the preview starts.
 */
package camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.view.SurfaceHolder
import java.io.IOException

/**
 * The scanner's camera: openDriver opens the back camera and starts its preview on the scanner's
 * surface. configManager.screenResolution is the preview size in camera pixels (landscape, so x is
 * the long side).
 */
class CameraHolder(context: Context) {
    var camera: Camera? = null
    val configManager = ConfigManager()

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        // An already open camera is reused. Camera.open() gives null when no back camera exists,
        // and that null becomes the IOException.
        val theCamera = camera ?: Camera.open() ?: throw IOException("No back camera")
        camera = theCamera
        theCamera.setPreviewDisplay(holder)
        // Turns only the on-screen preview for portrait; preview frame data keeps the camera's
        // landscape layout.
        theCamera.setDisplayOrientation(90)
        val size = theCamera.parameters.previewSize
        configManager.screenResolution = Point(size.width, size.height)
        theCamera.startPreview()
    }

    class ConfigManager {
        var screenResolution = Point()
    }
}
