/*
 * Calls the given onPause function on each click and does nothing else.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.view.View

class PauseClickListener(val onPause: () -> Unit) :View.OnClickListener{

    override fun onClick(p0: View?) {
        onPause.invoke()
    }

}
