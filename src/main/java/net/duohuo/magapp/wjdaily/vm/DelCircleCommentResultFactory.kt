package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.p_2
import net.duohuo.magapp.wjdaily.DelCircleCommentResult

/**
 * Each call returns a new p_2 instance, never a shared one.
 */
object DelCircleCommentResultFactory : () -> p_2<DelCircleCommentResult> {
    override fun invoke(): p_2<DelCircleCommentResult> {
        return p_2()
    }
}
