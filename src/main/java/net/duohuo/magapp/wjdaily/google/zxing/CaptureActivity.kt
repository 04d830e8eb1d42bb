/*
 * Runs a camera preview for scanning barcodes and QR codes and hands the decoded text back to the
 * caller through setResult. onResume creates a fresh CameraHolder and opens the camera at once if
 * the preview surface already exists; otherwise it registers for surfaceCreated and opens the
 * camera there. initCamera opens the driver, builds a CaptureActivityHandler and maps the
 * on-screen scan square into camera coordinates. onPause undoes these steps: it quits the handler,
 * unregisters the inactivity timer's battery receiver, closes the beep manager and releases the
 * camera, so the camera is held only between resume and pause. Decoded results reach
 * handleDecodeResult, which signals the user and finishes the activity.
 */
package net.duohuo.magapp.wjdaily.google.zxing

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.hardware.Camera
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import camera.CameraHolder
import com.google.zxing.Result
import app.binding.PlayerOverlayBinding
import java.io.IOException
import net.duohuo.magapp.wjdaily.R
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.google.zxing.utils.BeepManager
import net.duohuo.magapp.wjdaily.google.zxing.utils.CaptureActivityHandler
import net.duohuo.magapp.wjdaily.google.zxing.utils.InactivityTimer
import net.duohuo.magapp.wjdaily.ui.BaseActivity
import net.duohuo.magapp.wjdaily.vm.BaseVm

class CaptureActivity : BaseActivity<PlayerOverlayBinding>(), SurfaceHolder.Callback {
    companion object


    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera now and waiting for the callback, and onPause uses it to decide whether that
     * callback must be removed.
     */
    private var hasSurface = false
    private var inactivityTimer: InactivityTimer? = null
    private var beepManager: BeepManager? = null
    private var cameraManager: CameraHolder? = null
    private var handler: CaptureActivityHandler? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Scan area in camera-resolution pixels, set by updateFramingRect. handleDecodeResult reads
     * its width and height for the returned intent.
     */
    private var framingRect: Rect? = null
    private var previewLayout: RelativeLayout? = null
    private var scanAreaLayout: RelativeLayout? = null
    private var scanLine: View? = null
    override fun createBinding(): PlayerOverlayBinding {
        return PlayerOverlayBinding.inflate(layoutInflater)
    }

    override fun getViewModels(): Array<BaseVm>? {
        return null;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyDefaultSystemBars()
        binding.overlayLayout.setBackgroundColor(getColorCompat(R.color.base_white))
        val titleIv = findViewById<View>(R.id.title_iv) as TextView
        surfaceView = findViewById<View>(R.id.video_view) as SurfaceView
        previewLayout=findViewById<View>(R.id.preview_layout) as RelativeLayout
        scanAreaLayout=findViewById<View>(R.id.scan_area_layout) as RelativeLayout
        scanLine=findViewById<View>(R.id.scanLine)
        binding.titleView.visibility= View.GONE
        // Clicking this view asks for permissions and opens the image picker, so a QR code can be
        // decoded from a saved picture. Navigation back is handled by back_view below.
        findViewById<View>(R.id.back).setOnClickListener(PermissionClickListener(this))
        titleIv.text="二维码扫描"
        // The scan square is two thirds of the screen width on both sides, e.g. a 1080 px wide
        // screen gives 720x720. The scan line spans that same width.
        scanAreaLayout!!.layoutParams.width=resources.displayMetrics.widthPixels*2/3
        scanAreaLayout!!.layoutParams.height=resources.displayMetrics.widthPixels*2/3
        scanLine!!.layoutParams.width=resources.displayMetrics.widthPixels*2/3
        inactivityTimer = InactivityTimer(this)
        beepManager = BeepManager(this)
        (findViewById<View>(R.id.back_view) as ImageButton).setOnClickListener(
            object : View.OnClickListener {
                @SuppressLint("NewApi")
                override fun onClick(view: View) {
                    onBackPressed()
                }
            })

        // Moves the scan line from the top of its parent (Y 0) to the bottom (Y 1 times the parent
        // height) in 2.5 s, then jumps back to the top, forever.
        val anim = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
            0f, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, 1f
        )
        anim.duration = 2500
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.RESTART
        scanLine!!.startAnimation(anim)
    }

    protected override fun onDestroy() {
        // Only the timer is cancelled here, because receiver unregistration and camera release
        // already happened in onPause.
        inactivityTimer!!.cancel()
        super.onDestroy()
    }

    protected override fun onPause() {
        // Dropping the handler makes the next initCamera build a fresh one.
        if (handler != null) {
            handler!!.quitSynchronously()
            handler = null
        }
        // stop the timer and unregister its battery receiver
        val timer = inactivityTimer!!
        // Locked like the matching block in onResume, so the registered flag and the receiver
        // registration change together.
        synchronized(timer) {
            timer.cancel()
            if (timer.registered) {
                timer.activity.unregisterReceiver(timer.powerStatusReceiver)
                timer.registered = false
            } else {
                Log.w("b", "PowerStatusReceiver was never registered?")
            }
        }
        beepManager!!.close()
        // Nulling the field after release lets initCamera treat the camera as closed on the next
        // resume.
        synchronized(cameraManager!!) {
            val camera: Camera? = cameraManager!!.camera
            if (camera != null) {
                camera.release()
                cameraManager!!.camera = null
            }
        }
        // Without a surface, the callback added in onResume is still attached. Removing it keeps a
        // late surfaceCreated from opening the camera while paused.
        if (!hasSurface) {
            val surfaceHolder: SurfaceHolder = surfaceView!!.holder
            surfaceHolder.removeCallback(this)
        }
        super.onPause()
    }

    protected override fun onResume() {
        super.onResume()
        // A new holder on every resume. onPause has already released the previous holder's camera
        // and cleared it.
        cameraManager = CameraHolder(application)

        // Cleared so that initCamera builds a new handler for this session.
        handler = null
        val surfaceHolder: SurfaceHolder = surfaceView!!.holder
        if (hasSurface) {
            initCamera(surfaceHolder)
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this)
        }
        // register the battery receiver once, then restart the timer
        val timer = inactivityTimer!!
        synchronized(timer) {
            if (timer.registered) {
                Log.w("b", "PowerStatusReceiver was already registered?")
            } else {
                timer.activity.registerReceiver(
                    timer.powerStatusReceiver,
                    IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                )
                timer.registered = true
            }
            timer.onActivity()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true
            initCamera(holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The camera is not released here; onPause does that.
        hasSurface = false
    }

    /**
     * Runs only once a surface exists, from onResume or surfaceCreated, and returns early if the
     * holder already has a camera. IOException and RuntimeException from opening the driver or
     * computing the frame both end in the error dialog, which finishes the activity.
     */
    fun initCamera(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            throw IllegalStateException("No SurfaceHolder provided")
        }
        // the camera counts as open while it is held
        val isOpen = synchronized(cameraManager!!) { cameraManager!!.camera != null }
        if (isOpen) {
            Log.w("CaptureActivity", "initCamera() while already open -- late SurfaceView callback?")
            return
        }
        try {
            cameraManager!!.openDriver(surfaceHolder)
            if (handler == null) {
                handler =
                    CaptureActivityHandler(
                        this,
                        cameraManager,
                        CaptureActivityHandler.BARCODE_MODE or CaptureActivityHandler.QRCODE_MODE
                    )
            }
            updateFramingRect()
        } catch (ioe: IOException) {
            Log.w("CaptureActivity", ioe)
            showCameraErrorDialog()
        } catch (e: RuntimeException) {
            Log.w("CaptureActivity", "Unexpected error initializing camera", e)
            showCameraErrorDialog()
        }

    }

    /**
     * Scales scanAreaLayout's window position and size into camera pixels. The resolution's y is
     * scaled against the preview width and its x against the preview height, and the status bar
     * height is taken off the y location. Example: resolution 1920x1080, preview 1080x2160, scan
     * area at (180, 600) sized 720x720, status bar 60 gives left 180, top 540*1920/2160=480, width
     * 720, height 720*1920/2160=640. Multiplying before dividing keeps integer precision. A
     * preview with zero size throws ArithmeticException, which initCamera catches.
     */
    fun updateFramingRect(): Unit {
        val cameraPoint = cameraManager!!.configManager.screenResolution

        val location = IntArray(2)
        scanAreaLayout!!.getLocationInWindow(location)

        val cameraScanAreaX = location[0] * cameraPoint.y / previewLayout!!.width
        val cameraScanAreaY =
            (location[1] - getStatusBarHeight()) * cameraPoint.x / previewLayout!!.height
        val cameraScanAreaWidth = scanAreaLayout!!.width * cameraPoint.y / previewLayout!!.width
        val cameraScanAreaHeight = scanAreaLayout!!.height * cameraPoint.x / previewLayout!!.height
        framingRect = Rect(
            cameraScanAreaX,
            cameraScanAreaY,
            cameraScanAreaX + cameraScanAreaWidth,
            cameraScanAreaY + cameraScanAreaHeight
        )
    }

    /**
     * Both the OK button and cancelling the dialog finish the activity, so a camera failure always
     * closes the screen.
     */
    fun showCameraErrorDialog(): Unit {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("系统错误")
        builder.setMessage("相机打开出错，请稍后重试")
        builder.setPositiveButton("确定", FinishOnClickListener(this))
        builder.setOnCancelListener(FinishOnCancelListener(this))
        builder.show()
    }

    /**
     * Resets the inactivity timer, then beeps and/or vibrates for 200 ms according to the
     * manager's flags. It finishes with RESULT_OK, carrying the decoded text and the framing
     * rectangle's width and height.
     */
    fun handleDecodeResult(rawResult: Result): Unit {
        inactivityTimer!!.onActivity()
        // play the beep and vibrate, as enabled
        val manager = beepManager!!
        synchronized(manager) {
            if (manager.playBeep) {
                val mediaPlayer: MediaPlayer? = manager.mediaPlayer
                mediaPlayer?.start()
            }
            if (manager.vibrate) {
                (manager.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200L)
            }
        }
        val intent = Intent()
        intent.putExtra("width", framingRect!!.width())
        intent.putExtra("height", framingRect!!.height())
        intent.putExtra("result", rawResult.text)
        setResult(RESULT_OK, intent)
        finish()
    }
}
