/*
 * A LinkClickableSpan of the given type that ignores clicks.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class SilentClickableSpan : LinkClickableSpan {
    constructor(type: Int) : super(type) {}

    override fun onClick(widget: View) {}
}
