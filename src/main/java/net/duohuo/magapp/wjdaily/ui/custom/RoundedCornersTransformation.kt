/*
 * Glide calls transform with the target size and caches results under updateDiskCacheKey; equals
 * and hashCode let its memory cache tell instances apart. All three are built from radius and the
 * four corner flags, so a new setting must be added to every one of them, or differently set
 * instances will share cached bitmaps.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Glide transformation: centre-crops the image to the target size and rounds the chosen corners
 * (leftTop, rightTop, leftBottom, rightBottom) with radius px; the other corners stay square.
 */
class RoundedCornersTransformation(context: Context, private val radius: Float) : BitmapTransformation() {
    var leftTop = true
    var rightTop = true
    var leftBottom = true
    var rightBottom = true

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // centerCrop first scales and crops to outWidth by outHeight, so the corners are rounded
        // at the final size.
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        val w = source.width.toFloat()
        val h = source.height.toFloat()
        // The shader paints the source into the round rect. The square patches below use the same
        // shader, so they fill the cut corners with the matching pixels.
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        // square off the corners that are not rounded
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        // Each patch is radius by radius at its corner. With radius 20 on a 300 by 200 image, the
        // top-right patch spans 280 to 300 across and 0 to 20 down.
        if (!rightTop) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (!leftBottom) canvas.drawRect(0f, h - radius, radius, h, paint)
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation:$radius:$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransformation && other.radius == radius &&
        other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode() = "RoundedCornersTransformation:$radius:$leftTop$rightTop$leftBottom$rightBottom".hashCode()
}
