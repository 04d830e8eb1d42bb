/*
 * Holds a fixed, read-only set of two web page URLs shared across the app.
 */
package net.duohuo.magapp.wjdaily

object AppRegistry {
    val urls = setOf(
        "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/jszwBike/index.html",
        "http://ydzt.jszwfw.gov.cn/jmopen_files/webapp/html5/jszwWc/index.html",
    )
}
