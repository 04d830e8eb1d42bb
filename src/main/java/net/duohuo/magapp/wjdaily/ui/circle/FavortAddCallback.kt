/*
 * Creates a like entry for the controller's current user, with the user's guid as its id, and
 * passes it with the list position to the listener; a null user yields a null id and user.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import action.ActionCallback

class FavortAddCallback(
    val circleController: CircleController,
    val position: Int
) : ActionCallback {

    override fun onAction(obj: Any?) {
        val favortItem = FavortItem()
        favortItem.id = circleController.user?.guid
        favortItem.user = circleController.user
        val circleActionListener = circleController.listener
        circleActionListener?.onFavortAdded(position, favortItem)
    }
}
