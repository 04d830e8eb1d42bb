/*
 * Lives in its own window. setUp adds it, a drag changes windowParams and pushes them through
 * updatePosition, and a release starts an animator whose FloatingViewPositionListener keeps moving
 * it. The buttons keep their taps until a move passes touchSlop; then the parent takes the
 * gesture. The view starts GONE, so a caller must make it visible.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import net.duohuo.magapp.wjdaily.R

/**
 * The floating radio control: a pause and a close button in a small window over the activity. It
 * can be dragged, and on release it slides to the nearer side of the screen.
 */
class FloatingView(context: Context, onPause: () -> Unit, onClose: () -> Unit) : FrameLayout(context) {
    val pauseView: ImageView
    var windowParams: WindowManager.LayoutParams? = null
    /** True while the release animation moves x; false when it moves y. */
    var moveHorizontally = true
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Distance in px a finger may move before a touch counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var lastY = 0f

    init {
        LayoutInflater.from(context).inflate(R.layout.floating_view, this, true)
        pauseView = findViewById(R.id.pauseView)
        pauseView.setOnClickListener(PauseClickListener(onPause))
        findViewById<View>(R.id.closeView).setOnClickListener(CloseClickListener(onClose))
        visibility = View.GONE
    }

    /** Adds the view to the activity's window, at the right edge a third of the way down. */
    fun setUp() {
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        // On a 1080 by 1920 screen, x is 1080 and y is 640.
        params.x = resources.displayMetrics.widthPixels
        params.y = resources.displayMetrics.heightPixels / 3
        windowParams = params
        (context as? Activity)?.window?.decorView?.windowToken?.let { params.token = it }
        windowManager.addView(this, params)
    }

    fun updatePosition() {
        // Skips detached views, because updateViewLayout accepts only a view the window manager
        // holds.
        if (isAttachedToWindow) windowManager.updateViewLayout(this, windowParams)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // DOWN is recorded here too, because when a button takes the touch, this view's
        // onTouchEvent never sees the DOWN.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            lastX = ev.rawX
            lastY = ev.rawY
        }
        // Takes the gesture from the buttons only for a move beyond touchSlop on either axis, so a
        // tap stays a click.
        return ev.action == MotionEvent.ACTION_MOVE &&
            (Math.abs(ev.rawX - lastX) > touchSlop || Math.abs(ev.rawY - lastY) > touchSlop)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val params = windowParams ?: return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves by the change since the previous event, so each MOVE adds only its own
                // step; toInt drops the fractions.
                params.x += (event.rawX - lastX).toInt()
                params.y += (event.rawY - lastY).toInt()
                lastX = event.rawX
                lastY = event.rawY
                updatePosition()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val screenWidth = resources.displayMetrics.widthPixels
                // Snaps by the view's centre. With a 1080 px screen and a 200 px wide view at x
                // 300, the centre 400 is left of 540, so the target is 0; at x 500 the centre is
                // 600 and the target is 880.
                val target = if (params.x + width / 2 < screenWidth / 2) 0 else screenWidth - width
                moveHorizontally = true
                ValueAnimator.ofInt(params.x, target).apply {
                    duration = 200
                    addUpdateListener(FloatingViewPositionListener(this@FloatingView))
                    start()
                }
            }
        }
        // Consumes every event so the drag receives the whole gesture.
        return true
    }
}
