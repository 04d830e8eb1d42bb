/*
 * Holds one news entry's fields as an immutable value, and implements java.io.Serializable so Java
 * serialization can write it out.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

/**
 * All 24 properties are vals, so equals, hashCode and copy compare or clone every field. Only
 * isoriginal among the Int fields is nullable, so it alone may be absent.
 */
data class NewsInfo(
        //UUID
        val guid:String?,
        //触发的评论数
        val commentcnt:Int,
        //内容简介
        val content:String?,
        //是否置顶
        val istop:Int,
        //点赞数
        val likecnt:Int,
        //拥有者id
        val owner:String?,

        val readcnt:Int,

        val showtime:String?,
        //来源
        val source:String?,

        val title:String?,
        //topshow
        val topshow:Int,

        val state:Int,
        //视频网址
        val videourl:String?,
        //跳转网址
        val url:String?,
        //PIC
        val pic:String?,
        //图标网址
        val thum:String?,
        //链接类型
        val linktype:Int,

        val addtime:String?,
        //新闻ID
        val newsid:String?,
        //是否允许评论
        val enableComment:Int,

        val itemicon:String?,
        //栏目id
        val itemguid:String?,

        val itemname:String?,

        val isoriginal:Int?
) : Serializable
