package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.p_2
import net.duohuo.magapp.wjdaily.DelCircleResult

/**
 * Each call returns a new p_2 instance, never a shared one.
 */
object DelCircleResultFactory : () -> p_2<DelCircleResult> {
    override fun invoke(): p_2<DelCircleResult> {
        return p_2()
    }
}
