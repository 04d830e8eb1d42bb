/*
 * A single shared instance whose onReceiveValue drops the value, null included.
 */
package net.duohuo.magapp.wjdaily.ui

import android.webkit.ValueCallback

/**
 * Ignores the result of an evaluated script.
 */
object EmptyValueCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
    }
}
