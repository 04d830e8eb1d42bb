/*
 * Sends a like's list position and id to the controller's listener when dispatched; does nothing
 * without a listener.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback

class FavortDeleteCallback(
    val circleController: CircleController,
    val position: Int,
    val favortId: String
) : ActionCallback {

    override fun onAction(obj: Any?) {
        val circleActionListener = circleController.listener
        circleActionListener?.onFavortDeleted(position, favortId)
    }
}
