package net.duohuo.magapp.wjdaily

import java.io.Serializable

import net.duohuo.magapp.wjdaily.ui.circle.CircleItem

/**
 *删除朋友圈
 */
data class DelCircleResult (
    val circleItem: CircleItem
    ) : Serializable
