/*
 * One shared instance; run returns at once and touches no state.
 */
package net.duohuo.magapp.wjdaily.ui

/**
 * A task that does nothing, posted where a web page's call needs no native work.
 */
object NoopRunnable : Runnable {
    override fun run() {
    }
}
