package net.duohuo.magapp.wjdaily.vm

import androidx.lifecycle.p_2
import net.duohuo.magapp.wjdaily.ui.circle.CircleInfo

object GoodCircleListFactory : () -> p_2<List<CircleInfo>> {
    override fun invoke(): p_2<List<CircleInfo>> {
        return p_2()
    }
}
