package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.p_2
import net.duohuo.magapp.wjdaily.DelCircleLikeResult

/**
 * Each call returns a new p_2 instance, never a shared one.
 */
object DelCircleLikeResultFactory : () -> p_2<DelCircleLikeResult> {
    override fun invoke(): p_2<DelCircleLikeResult> {
        return p_2()
    }
}
