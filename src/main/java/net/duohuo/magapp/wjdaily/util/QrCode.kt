/*
 * Encodes with ZXing, maps the module matrix to black and white pixels, and copies the result to a
 * mutable bitmap so the logo can be drawn onto it.
 */
package net.duohuo.magapp.wjdaily.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * The QR code of text, size px square, with logo (when given) drawn on a fifth of its middle;
 * the high error correction keeps the code readable under the logo.
 */
fun genQRCode(text: String, size: Int, logo: Bitmap?): Bitmap {
    val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H, EncodeHintType.MARGIN to 1)
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints)
    // The array is filled row by row: index i is column i mod size and row i div size.
    val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
    val bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true)
    if (logo != null) {
        // With size 500, the logo fills a 100 px square from 200 to 300 on both axes, stretched to
        // that square.
        val side = size / 5
        val left = (size - side) / 2
        Canvas(bitmap).drawBitmap(logo, null, Rect(left, left, left + side, left + side), null)
    }
    return bitmap
}
