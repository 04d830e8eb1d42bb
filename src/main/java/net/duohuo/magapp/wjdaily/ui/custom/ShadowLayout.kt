/*
 * Draws a rounded-rectangle shadow behind the layout's children by rendering it into a bitmap and
 * installing that bitmap as the layout's background. Settings come from styled attributes or from
 * the configure lambda, and initAttributes turns them into padding so that children sit inside the
 * shadow area. onSizeChanged redraws the bitmap for each non-zero size, or, when
 * invalidateShadowOnSizeChanged is false, only while no background is set.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import kotlin.math.abs
import net.duohuo.magapp.wjdaily.R

open class ShadowLayout : FrameLayout {
	var lableName: String? = null

	/**
	 * 阴影的颜色
	 */
	var mShadowColor = 0

	/**
	 * 阴影的范围
	 */
	var mShadowLimit = 0f

	/**
	 * 阴影的圆角
	 */
	var mCornerRadius = 0f

	/**
	 * X轴的偏移量
	 */
	var mDx = 0f

	/**
	 * Y轴的偏移量
	 */
	var mDy = 0f

	// 阴影透明度
	var shadowAlpha = 1f

	// 四个方向是否显示
	var leftShow = true
	var rightShow = true
	var topShow = true
	var bottomShow = true

	// 当View尺寸变化时，重新生成阴影
	var invalidateShadowOnSizeChanged = true

	/**
	 * @param context
	 * @param configure 创建后对自身进行配置
	 */
	constructor(context: Context, configure: (ShadowLayout) -> Unit) : super(context) {
		// configure runs before initAttributes, so the padding computed there reflects the values
		// the lambda assigned.
		configure.invoke(this)
		initAttributes(context, null)
	}

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initAttributes(context, attrs)
	}

	fun initAttributes(context: Context, attrs: AttributeSet?) {
		if (attrs != null) {
			val typedArray = context.obtainStyledAttributes(attrs, R.styleable.shadowLayoutAttrs, 0, 0)
			try {
				shadowAlpha = typedArray.getFloat(R.styleable.shadowLayoutAttrs_sl_shadowAlpha, 1.0f)
				leftShow = typedArray.getBoolean(R.styleable.shadowLayoutAttrs_sl_left_show, true)
				rightShow = typedArray.getBoolean(R.styleable.shadowLayoutAttrs_sl_right_show, true)
				bottomShow = typedArray.getBoolean(R.styleable.shadowLayoutAttrs_sl_bottom_show, true)
				topShow = typedArray.getBoolean(R.styleable.shadowLayoutAttrs_sl_top_show, true)
				mCornerRadius = typedArray.getDimension(R.styleable.shadowLayoutAttrs_sl_cornerRadius, 0f)
				mShadowLimit = typedArray.getDimension(R.styleable.shadowLayoutAttrs_sl_shadowLimit, 0f)
				mDx = typedArray.getDimension(R.styleable.shadowLayoutAttrs_sl_dx, 0f)
				mDy = typedArray.getDimension(R.styleable.shadowLayoutAttrs_sl_dy, 0f)
				mShadowColor = typedArray.getColor(R.styleable.shadowLayoutAttrs_sl_shadowColor, Color.parseColor("#7f000000"))
			} finally {
				typedArray.recycle()
			}
		}
		// 设置 Padding
		val px = (mShadowLimit + abs(mDx)).toInt()
		val py = (mShadowLimit + abs(mDy)).toInt()
		setPadding(
			if (leftShow) px else 0,
			if (topShow) py else 0,
			if (rightShow) px else 0,
			if (bottomShow) py else 0
		)
	}

	fun drawShadow(w: Int, h: Int) {
		val cornerRadius = mCornerRadius
		val shadowLimit = mShadowLimit
		val dx = mDx
		val dy = mDy
		val shadowColor = mShadowColor

		//设置默认图片
		val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		// The rect is inset by shadowLimit, then by |dx| and |dy| on both ends of each axis, so
		// the offset shadow fits in the bitmap; 200x100 with limit 10, dx 0 and dy 5 gives (10,15)
		// to (190,85).
		val rectF = RectF(shadowLimit, shadowLimit, w - shadowLimit, h - shadowLimit)
		if (dy > 0) {
			rectF.top += dy
			rectF.bottom -= dy
		} else if (dy < 0) {
			rectF.top = rectF.top + abs(dy)
			rectF.bottom -= abs(dy)
		}
		if (dx > 0) {
			rectF.left += dx
			rectF.right -= dx
		} else if (dx < 0) {
			rectF.left = rectF.left + abs(dx)
			rectF.right -= abs(dx)
		}
		val shadowPaint = Paint()
		shadowPaint.isAntiAlias = true
		shadowPaint.alpha = shadowAlpha.toInt() * 255
		// The fill is transparent, so the visible pixels come from the shadow layer, which is not
		// set in the layout editor.
		shadowPaint.color = Color.TRANSPARENT
		shadowPaint.style = Paint.Style.FILL
		if (!isInEditMode) shadowPaint.setShadowLayer(shadowLimit, dx, dy, shadowColor)
		canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, shadowPaint)
		//设置背景以绘制自身的阴影
		background = BitmapDrawable(resources, bitmap)

		Log.d("shadow", "w, h:$w-$h,mCornerRadius:$mCornerRadius,mShadowLimit:$mShadowLimit,mDx:$mDx,mDy$mDy,mShadowColor:$mShadowColor,operate:$lableName")
	}

	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Zero sizes are skipped because Bitmap.createBitmap rejects a width or height of 0.
		if (w > 0 && h > 0) if (background == null || invalidateShadowOnSizeChanged) drawShadow(w, h)
	}

	/**
	 * Returning 0 keeps the background bitmap's intrinsic size from setting a minimum size during
	 * measurement.
	 */
	override fun getSuggestedMinimumWidth(): Int = 0

	override fun getSuggestedMinimumHeight(): Int = 0


}
