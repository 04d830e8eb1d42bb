/*
 * Bundles the listener, current user and dispatcher shared by circle action callbacks.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import net.duohuo.magapp.wjdaily.CircleUserInfo

class CircleController( var listener: CircleActionListener?, var user: CircleUserInfo?
) {
    val dispatcher: ActionDispatcher = ActionDispatcher()

}
