package net.duohuo.magapp.wjdaily

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too. Only collectcnt, commentcnt and
 * enableComment are var and can change after construction. title is the only non-null text.
 */
data class NewsDetailInfo(
        //该新闻的收藏数
        var collectcnt:Int,
        //该新闻触发的评论数
        var commentcnt:Int,
        //该新闻是否允许评论1允许0禁止
        var enableComment:Int,
        //作者?
        val auther:String?,
        //新闻的详细标题
        val detialtitle:String?,
        //新闻的编辑?
        val editor:String?,
        //新闻的正文*
        val content:String?,
        //发布时间*
        val showtime:String?,
        //新闻的来源
        val source:String?,
        //钢筋头标题*
        val title:String,
        //钢筋头的图片的URL*
        val thum:String?,
        //拥有者
        val owner:String?,
        //p1
        val pic1:String?,
        //p2
        val pic2:String?
) : Serializable
