/*
 * Prints a crash's stack trace, removes six cached request keys from the "default" preferences,
 * and then passes the crash to the previous default handler or kills the process.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context

import java.io.PrintWriter
import java.io.StringWriter

class CrashHandler(private val app: MyApp) : Thread.UncaughtExceptionHandler {
    /**
     * This is read when the object is built, so build it before installing it as the default; the
     * !== this check below stops it from calling itself.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        // The finally block still hands the crash on if handleException itself throws.
        try {
            handleException(e)
        } finally {
            val previous = defaultHandler
            if (previous != null && previous !== this) {
                previous.uncaughtException(t, e)
            } else {
                android.os.Process.killProcess(android.os.Process.myPid())
            }
        }
    }

    /**
     * The keys are cleared with commit() rather than apply(), so the removals are written before
     * the process is killed.
     */
    private fun handleException(ex: Throwable) {
        ex.printStackTrace()
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        ex.printStackTrace(pw)
        var cause = ex.cause
        while (cause != null) {
            cause.printStackTrace(pw)
            cause = cause.cause
        }
        pw.close()
        //异常后清除配置
        app.getSharedPreferences(
            "default",
            Context.MODE_PRIVATE
        ).edit()
            .remove("SHARE_REQUEST_DATA_KEY_TO_OBJECT_FORCIRCLE")
            .remove("SHARE_REQUEST_DATA_CIRCLEINDEX")
            .remove("SHARE_REQUEST_DATA_CLOUD_SERVICE")
            .remove("SHARE_REQUEST_DATA_KEY_TO_OBJECT")
            .remove("SHARE_REQUEST_DATA_RONGMEDIA")
            .remove("SHARE_REQUEST_DATA_INDEX")
            .commit()
    }
}
