/*
 * Moves a FloatingView along one axis on each animation frame by writing the animated value into
 * its window params.
 */
package net.duohuo.magapp.wjdaily.ui.custom

import android.animation.ValueAnimator

class FloatingViewPositionListener(val view: FloatingView):
        ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast only works for an integer animator; any other value type throws
        // ClassCastException.
        val nvalue = animation.animatedValue as Int
        if (view.moveHorizontally) { //x移动
            view.windowParams!!.x = nvalue
        } else {
            view.windowParams!!.y = nvalue
        }
        // The new x or y takes effect only after this call.
        view.updatePosition()
    }

}
