/*
 * Forwards a circle deletion to the controller's listener once dispatched; nothing happens when no
 * listener is set.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback

class CircleDeleteCallback(
    val circleController: CircleController,
    val circleId: String
) : ActionCallback {

    override fun onAction(obj: Any?) {
        val circleActionListener = circleController.listener
        circleActionListener?.onCircleDeleted(circleId)
    }

}
