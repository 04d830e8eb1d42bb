/*
 * Click handler that dispatches a CircleDeleteCallback through the adapter's controller, and
 * silently does nothing when the controller or circle id is null.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import android.view.View

class CircleDeleteListener(val adapter: CircleAdapter, val circleId: String?) : View.OnClickListener {
    override fun onClick(v: View) {
        val controller = adapter.actionListener
        if (controller != null && circleId != null) {
            controller.dispatcher.dispatch(CircleDeleteCallback(controller, circleId!!))
        }
    }

}
