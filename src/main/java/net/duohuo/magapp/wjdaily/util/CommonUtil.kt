/*
 * Stateless helpers called from elsewhere in the app, grouped in one object with @JvmStatic
 * members so Java code can call them as static methods. They cover duration and date text, URL
 * query parsing, clipboard and keyboard access, and WebView setup. They also build
 * GradientDrawable backgrounds, create folders under a shared base directory, and read, rotate,
 * scale and save photos. The only shared state is a set of lazily built date formatters and the
 * lazily computed base directory. getBaseSubDir and getPhotoTempDir read that directory, so they
 * depend on the app context being set first on Android Q and later.
 */
package net.duohuo.magapp.wjdaily.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.GradientDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Random
import net.duohuo.magapp.wjdaily.MyApp

object CommonUtil {
    @JvmStatic
    fun formatDuration(duration: Int): String? {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 gives hour 1, remainder 125,
        // min 2, sec 5, and the result "1:02:05".
        val min: Int
        var sec = 0
        // Hours appear only when the duration is strictly over 3600, so exactly 3600 takes the
        // minutes branch and formats as "60:00".
        if (duration > 3600) {
            val hour = duration / 3600
            if (duration % 3600 == 0) {
                min = 0
            } else if (duration % 3600 > 60) {
                min = duration % 3600 / 60
                if (duration % 3600 % 60 == 0) {
                    sec = 0
                } else {
                    sec = duration % 3600 % 60
                }
            } else {
                min = 0
                sec = duration % 3600
            }
        } else {
            min = duration / 60
            if (duration % 60 == 0) {
                sec = 0
            } else {
                sec = duration % 60
            }
        }
        // Minutes and seconds are zero-padded to two digits, but the hour part is not padded.
        val formatedTime = (if (duration > 3600) "${duration / 3600}:" else "") + (if (min < 10) "0$min" else min).toString() + ':'.toString() + if (sec < 10) "0$sec" else sec
        return formatedTime
    }

    /**
     * Each formatter is built on first use and then reused by every later call to
     * formatFriendlyDate.
     */
    private val dateTimeFormat = lazy { SimpleDateFormat("yyyy-MM-dd HH:mm")}
    private val dateFormat = lazy { SimpleDateFormat("yyyy-MM-dd")}
    private val monthDayFormat = lazy { SimpleDateFormat("MM-dd")}
    private val timeFormat = lazy { SimpleDateFormat("HH:mm")}

    @JvmStatic
    fun formatFriendlyDate(apiStr: String?): String {
        try {
            val nowTime = GregorianCalendar()
            val commentTime = GregorianCalendar()
            nowTime.time = Date()
            commentTime.time = dateTimeFormat.value.parse(apiStr ?: return "")
            // A different calendar year gives the full date. Otherwise the day of the year decides
            // between time only ("HH:mm") and month-day ("MM-dd").
            if (nowTime[Calendar.YEAR] != commentTime[Calendar.YEAR]) return dateFormat.value.format(commentTime.time)
            return if (commentTime[Calendar.DAY_OF_YEAR] == nowTime[Calendar.DAY_OF_YEAR]) {
                // 返回当前时间
                timeFormat.value.format(commentTime.time)
            } else {
                // 返回月日时间
                monthDayFormat.value.format(commentTime.time)
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return apiStr ?: ""
    }

    /**
     * 解析格式化后的日期字符串为日期对象
     *
     * @param dateString
     * 日期字符串
     * @param pattern
     * 日期格式
     * @return 返回Date对象，解析异常时返回当前日期
     */
    @JvmStatic
    fun parseDate(dateString: String?, pattern: String?): Date {
        val sdf = SimpleDateFormat(pattern)
        // Starts as the current time so the documented fallback holds when parsing throws
        // ParseException.
        var res = Date()
        try {
            res = sdf.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return res
    }

    @JvmStatic
    fun copyToClipboard(context: Context, content: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var label = "wjdily"
        // The label is only a description attached to the clip; the content is what other apps
        // paste.
        val clip = ClipData.newPlainText(label, content)
        cmb.setPrimaryClip(clip)
    }

    val baseDir = lazy {
        // From Android Q the app-specific external directory is used, which may be null if the app
        // context is not yet set; either path ends with a slash, so sub-folders go inside it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MyApp.context?.getExternalFilesDir(null)?.absolutePath?.plus("/")
        } else {
            Environment.getExternalStorageDirectory().toString() + "/wjdaily/"
        }
    }

    @JvmStatic
    fun getBaseSubDir(dirPath: String): String {
        // The base folder is created first, then the sub-folder under it. mkdirs would also create
        // the parents, so the first step only ensures the base exists on its own.
        var dir = File(baseDir.value)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        dir = File(baseDir.value + dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // File.path drops any trailing slash, so callers append "/" themselves, as getPhotoTempDir
        // does.
        return dir.path
    }

    /**
     * 获取背景渐变drawable
     *
     * @param colors      颜色列表
     * @param orientation 渐变方向
     * @param round       圆角度数
     * @return 返回背景渐变drawable
     */
    @JvmStatic
    fun createGradientDrawable(
        colors: IntArray, orientation: GradientDrawable.Orientation, round: Float
    ): GradientDrawable {
        // A linear gradient across the given colors, with one corner radius applied to all four
        // corners.
        val gd = GradientDrawable().apply {
            setOrientation(orientation)
            setColors(colors)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            cornerRadius = round
        }
        return gd
    }

    @JvmStatic
    fun createRoundedDrawable(argb: Int, radius: Float): GradientDrawable {
        return createCornerRadiiDrawable(argb, radius, radius, radius, radius)
    }

    @JvmStatic
    fun createRoundedDrawable(argb: Int, radius: Int) = createRoundedDrawable(argb, radius.toFloat())

    /**
     * The parameter order (left-top, left-bottom, right-top, right-bottom) differs from the
     * clockwise order cornerRadii expects, so the array below reorders them. Each radius fills
     * both the x and y slot of its corner.
     */
    @JvmStatic
    fun createCornerRadiiDrawable(
        argb: Int, leftTopRadius: Float,
        leftBottomRadius: Float, rightTopRadius: Float, rightBottomRadius: Float
    ): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.setColor(argb)
        // topLeftRadius,topLeftRadius,topRightRadius,topRightRadius,bottomRightRadius,bottomRightRadius,bottomLeftRadius,bottomLeftRadius
        drawable.cornerRadii = floatArrayOf(
            leftTopRadius,
            leftTopRadius,
            rightTopRadius,
            rightTopRadius,
            rightBottomRadius,
            rightBottomRadius,
            leftBottomRadius,
            leftBottomRadius
        )
        return drawable
    }

    @JvmStatic
    fun createStrokedDrawable(
        argb: Int, radius: Float, strokeWidth: Int,
        strokeArgb: Int
    ): GradientDrawable {
        // Reuses the rounded fill and adds a border of strokeWidth pixels in strokeArgb.
        val drawable = createRoundedDrawable(argb, radius)
        drawable.setStroke(strokeWidth, strokeArgb)
        return drawable
    }

    @JvmStatic
    fun createOvalDrawable(argb: Int): GradientDrawable {
        val dr = GradientDrawable()
        dr.setColor(argb)
        dr.shape = GradientDrawable.OVAL
        return dr
    }

    @JvmStatic
    fun getVersionName(ctx: Context): String {
        var pi: PackageInfo? = null
        try {
            pi = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // A missing package leaves pi null and yields an empty string instead of an exception.
        return if (pi == null) "" else pi.versionName
    }

    /**
     * Compute a color value from the given color and alpha.
     *
     * @param alpha The new alpha component (0..1) for the supplied color.
     * @param baseColor The color to modify.
     * @return The resultant color.
     */
    @JvmStatic
    fun withAlpha(alpha: Float, baseColor: Int): Int {
        // Alpha is scaled to 0..255 and clamped, then it replaces the top byte while the RGB bits
        // are kept. For example, 0.5 with 0xFF112233 gives 127, so the result is 0x7F112233.
        return ( 255.coerceAtMost(0.coerceAtLeast((alpha * 255).toInt())) shl 24) or ( baseColor and 0x00ffffff)
    }

    /**
     * 获取指定文件的Uri
     *
     * @param context
     * @param file
     * @return
     */
    @JvmStatic
    fun getFileUri(
        context: Context,
        file: File?
    ): Uri? {
        var imageUri: Uri? = null
        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(context, context.packageName + ".provider", file!!)
        } else {
            Uri.fromFile(file)
        }
        return imageUri
    }

    @JvmStatic
    fun generateRandomDigits(n: Int): String {
        // Builds a double in the range 10^n to 2·10^n, then keeps the digits that follow the
        // decimal point in its string form. The first n of those characters are returned.
        var result = (Math.pow(10.0, n.toDouble()) * (Random().nextDouble() + 1)).toString()
        if (!TextUtils.isEmpty(result)) {
            // 取小数点之后的数字
            val i: Int = result.indexOf(".", 0, false)
            result = if (i == -1) "" else result.substring(i + 1)
        }
        return result.substring(0, n)
    }

    @JvmStatic
    fun formatCurrentTime(format: String?): String {
        val now = Date()
        val df = SimpleDateFormat(format)
        return df.format(now)
    }

    @JvmStatic
    fun getPhotoTempDir(): String {
        // Ensures base/temp/photo exists and returns it with a trailing slash for joining file
        // names.
        return getBaseSubDir("temp/photo") + "/"
    }


    /**
     * 解析url中的请求参数
     *
     * @param url
     * @return param（里的所有键值对）
     */
    @JvmStatic
    fun parseQueryParams(url: String?): Map<String, String?> {
        // 存储解析到的键值对
        val param: MutableMap<String, String?> = HashMap()
        if (null == url) {
            return param
        }
        if (!url.contains("?")) {
            return param
        }
        // Only the text between the first and second "?" is read as the query. A "#" fragment is
        // not stripped and stays in the last value.
        val urls = url.split("?").toTypedArray()
        val queryString = urls[1]
        if (queryString.contains("&")) {
            val pairs = queryString.split("&").toTypedArray()
            for (pair in pairs) {
                // Pairs without "=" are skipped. "k=" splits into two parts, giving an empty
                // value, and "a=b=c" splits into three, which also maps to "". A repeated key
                // keeps its last value, e.g. "?a=1&b&c=2=3" yields {a=1, c=""}.
                if (pair.contains("=")) {
                    val kv = pair.split("=").toTypedArray()
                    if (kv.size < 1) {
                        continue
                    } else if (kv.size == 2) {
                        param[kv[0]] = kv[1]
                    } else {
                        param[kv[0]] = ""
                    }
                }
            }
        } else {
            // The single-pair case follows the same rules as the loop above. Values are not
            // URL-decoded in either case.
            if (queryString.contains("=")) {
                val kv = queryString.split("=").toTypedArray()
                if (kv.size == 2) {
                    param[kv[0]] = kv[1]
                } else {
                    param[kv[0]] = ""
                }
            }
        }
        return param
    }

    /**
     * 隐藏输入法
     */
    @JvmStatic
    fun hideKeyboard(act: Activity) {
        // The window token comes from the focused view, so with nothing focused there is no window
        // to hide the keyboard from.
        if (act.currentFocus != null) {
            (act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(
                    act.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
        }
    }
    /**
     * 配置为支持js和第三方插件
     * @param webView
     */
    @JvmStatic
    fun configureWebView(webView: WebView) {
        webView.settings.allowUniversalAccessFromFileURLs = false
        webView.settings.allowFileAccessFromFileURLs = false
        webView.settings.domStorageEnabled = true
        // This static call affects every WebView in the process, not just this one. It lets the
        // whole page be drawn, including off-screen parts, at a cost in drawing speed.
        WebView.enableSlowWholeDocumentDraw()
        // Compatibility mode lets an HTTPS page load some HTTP content, such as images, while
        // blocking the rest.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.settings.pluginState = WebSettings.PluginState.ON
        webView.settings.setAllowContentAccess(true)
        webView.settings.setAllowFileAccess(true)
        webView.settings.javaScriptEnabled = true
    }
    @JvmStatic
    fun readImageRotation(fileName: String): Int {
        var orientation = 0
        try {
            orientation =
                ExifInterface(fileName).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            // Only the four plain rotations map to degrees. Mirrored, transposed or missing
            // orientations all become 0.
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> orientation = 0
                ExifInterface.ORIENTATION_ROTATE_90 -> orientation = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> orientation = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> orientation = 270
                else -> orientation = 0
            }
        } catch (e: Exception) {
        }
        // Any failure reading the file, such as a missing path or bad EXIF data, is swallowed and
        // reported as 0 degrees.
        return orientation
    }

    @JvmStatic
    fun saveBitmap(file: File?, bitmap: Bitmap?, quality: Int) {
        var outStream: FileOutputStream? = null
        try {
            // Writes JPEG data at the given quality (0 to 100). I/O errors are only printed, so
            // callers cannot tell whether the file was written.
            outStream = FileOutputStream(file)
            // A null bitmap throws NullPointerException here. The catch blocks do not handle it,
            // so it escapes after the finally block closes the stream.
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
            outStream.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (outStream != null) {
                    outStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun scaleAndRotateBitmap(bitmap: Bitmap, boxW: Float, boxH: Float, rotation: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // The scale factors come from the unrotated size, so the output is exactly boxW by boxH
        // only at 0 or 180 degrees.
        val scaleWidth = boxW / width
        val scaleHeight = boxH / height

        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        // Rotation is applied before scaling. At 90 degrees, a 200x100 bitmap with a 100x50 box
        // turns to 100x200, and the 0.5 by 0.5 scale then makes it 50x100.
        matrix.postRotate(rotation.toFloat())
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }
}
