/*
 * Draws a horizontal tick slider and turns drags or taps into a new selectedIndex. onSizeChanged
 * lays out segmentCount + 1 evenly spaced points, onDraw draws the baseline, the ticks and an
 * indicator bitmap, and onTouchEvent updates the selection. Styled attributes set the colours,
 * stroke width, side padding, segment count and indicator drawable once, at construction. Because
 * selectedIndex indexes points, drawing and touch handling need onSizeChanged to have run first.
 * Every ACTION_UP reports selectedIndex to the listener, whether or not it changed.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import net.duohuo.magapp.wjdaily.R

open class SetTextSizeView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    /*存放刻度的中点坐标*/
    private val points: MutableList<Point> = ArrayList()

    /*滑块x坐标*/
    private var indicatorX = 0f

    /*摁下的x坐标*/
    private var downX = 0f

    /*滑动的x坐标*/
    private var touchX = 0f

    /*当前View的高度,宽度*/
    private var viewHeight = 0
    private var viewWidth = 0

    /*View垂直中点的y坐标*/
    private var centerY = 0f

    /*刻度的高度*/
    private var tickHeight = 0

    /*是否正在拖动*/
    private var dragging = false

    /*刻度间距*/
    private var pointSpacing = 0

    /*设置刻度的颜色，指示器的颜色，线条宽度，返回两侧的缩进*/
    private var defaultIndicatorColor = Color.WHITE
    private var defaultLineColor = Color.rgb(33, 33, 33)
    private var defaultStrokeWidth = 1
    private var defaultPadding = 0
    private var lineColor = 0
    private var strokeWidth = 0
    private var padding = 0
    private var indicatorColor = 0

    /*刻度线画笔，指示器画笔*/
    private lateinit var linePaint: Paint
    private lateinit var indicatorPaint: Paint

    /*设置刻度的数量，设置默认指示器选中的索引*/
    private var defaultSegments = 5
    private var segmentCount = 5
    /**
     * A 0-based index into points, valid from 0 to segmentCount; it can be set from outside before
     * layout, as SetTextSizeDialog does.
     */
    var selectedIndex = 1
    private var pointResultListener: OnPointResultListener? = null

    /*指示器背景*/
    private var indicatorBitmap: Bitmap? = null
    private var bitmapResId = 0

    init {
        val density = context.resources.displayMetrics.density
        defaultPadding = (density * 35f + 0.5f).toInt()
        lineColor = defaultLineColor
        strokeWidth = defaultStrokeWidth
        indicatorColor = defaultIndicatorColor
        // Only attributes actually present in XML are visited through getIndex, so any field not
        // set there keeps the value assigned above.
        val array = context.obtainStyledAttributes(attrs, R.styleable.setTextSizeViewAttrs)
        val n = array.indexCount
        for (i in 0 until n) {
            val attr = array.getIndex(i)
            when (attr) {
                R.styleable.setTextSizeViewAttrs_tsv_line_color -> lineColor = array.getColor(attr, defaultLineColor)
                R.styleable.setTextSizeViewAttrs_tsv_indicator_color -> indicatorColor = array.getColor(attr, defaultIndicatorColor)
                R.styleable.setTextSizeViewAttrs_tsv_line_width -> strokeWidth = array.getDimensionPixelSize(attr, defaultStrokeWidth)
                R.styleable.setTextSizeViewAttrs_tsv_padding -> padding = array.getDimensionPixelSize(attr, defaultPadding)
                R.styleable.setTextSizeViewAttrs_tsv_segments -> segmentCount = array.getInteger(attr, defaultSegments)
                R.styleable.setTextSizeViewAttrs_tsv_indicator_drawable -> bitmapResId = array.getResourceId(attr, -1)
            }
        }
        array.recycle()
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        linePaint.color = lineColor
        linePaint.style = Paint.Style.FILL_AND_STROKE
        linePaint.strokeWidth = strokeWidth.toFloat()
        indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        indicatorPaint.color = indicatorColor
        indicatorPaint.style = Paint.Style.FILL
        //指示器的阴影效果
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        indicatorPaint.setShadowLayer(2f, 0f, 0f, Color.rgb(33, 33, 33))
        if (bitmapResId != -1) {
            indicatorBitmap = BitmapFactory.decodeResource(resources, bitmapResId)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /*绘制主线*/
        canvas.drawLine(points[0].x.toFloat(), (viewHeight / 2).toFloat(), points[points.size - 1].x.toFloat(), (viewHeight / 2).toFloat(), linePaint)

        /*绘制刻度*/for (point in points) {
            val x = point.x
            canvas.drawLine(x.toFloat(), (viewHeight / 2 - tickHeight).toFloat(), x.toFloat(), (viewHeight / 2 + tickHeight).toFloat(), linePaint)
        }

        /*获取指示器位置 没有选中情况直接时停留点index的位置 选中移动中的*/
        if (dragging) {
            // While dragging, the indicator follows the finger, clamped to padding..viewWidth -
            // padding; with width 700, padding 50 and 5 segments this is 50..650, which matches
            // the first and last points.
            if (touchX < padding) touchX = padding.toFloat()
            if (touchX > viewWidth - padding) touchX = (viewWidth - padding).toFloat()
            indicatorX = touchX
        } else {
            // At rest, selectedIndex must lie within 0..segmentCount.
            indicatorX = points[selectedIndex].x.toFloat()
        }
        /*绘制指示器*/
        indicatorPaint.strokeWidth = 0f
        indicatorPaint.color = indicatorColor
        indicatorBitmap?.let {
            // The bitmap is centered on (indicatorX, centerY); with no indicator bitmap, no
            // indicator is drawn.
            canvas.drawBitmap(it, indicatorX - it.width / 2, centerY - it.height / 2, indicatorPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h
        viewWidth = w
        centerY = (h / 2).toFloat()
        // Ticks reach h/7 above and below the center line.
        tickHeight = h / 7
        // Spacing uses integer division: width 700, padding 50 and 5 segments give (700 - 100) / 5
        // = 120, so points fall at x 50, 170, 290, 410, 530 and 650.
        pointSpacing = (viewWidth - padding * 2) / segmentCount
        points.clear()
        for (i in 0..segmentCount) {
            points.add(Point(padding + i * pointSpacing, viewHeight / 2))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var selectedPoint: Point? = null
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                // A drag starts only when the press lands within padding pixels of the current
                // selection, measured on x alone.
                dragging = Math.abs(points[selectedIndex].x - downX) < padding
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                touchX = event.x
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                touchX = 0f
                val upX = event.x
                if (dragging) {
                    for (p in points.indices) {
                        val point = points[p]
                        // The release snaps to the first point closer than half a spacing; with
                        // spacing 120, upX 225 picks the point at 170 (distance 55). If no point
                        // is that close, selectedIndex stays unchanged.
                        if (Math.abs(point.x - upX) < pointSpacing / 2) {
                            selectedPoint = point
                            selectedIndex = p
                            break
                        }
                    }
                    if (selectedPoint != null) invalidate()
                } else {
                    if (Math.abs(downX - upX) < 30) {
                        /*滑动小于30则判定为点击*/for (p in points.indices) {
                            val point = points[p]
                            // A tap selects a point only when it lands within 30 raw pixels of
                            // that point, a tighter window than the drag snap.
                            if (Math.abs(point.x - upX) < 30) {
                                selectedPoint = point
                                selectedIndex = p
                                break
                            }
                        }
                        if (selectedPoint != null) invalidate()
                    }
                }
                // This fires on every release, including taps that hit no point, so the listener
                // may receive an unchanged index.
                if (pointResultListener != null) pointResultListener!!.onPointSelected(selectedIndex)
                downX = 0f
                dragging = false
            }
        }
        // Consuming every event, including ACTION_DOWN, keeps ACTION_MOVE and ACTION_UP coming to
        // this view.
        return true
    }

    fun setOnPointResultListener(pointResultListener: OnPointResultListener?) {
        this.pointResultListener = pointResultListener
    }

    interface OnPointResultListener {
        fun onPointSelected(index: Int)
    }
}
