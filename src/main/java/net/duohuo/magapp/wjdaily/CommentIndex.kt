/*
 * Serializable comment record with author fields; the strings may be null, the three Ints cannot,
 * and only islike is var, so it alone can change after construction.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class CommentIndex(val guid: String?,
                        val addtime: String?,
                        val comment: String?,
                        val newsid: String?,
                        val adduser: String?,
                        val addusername: String?,
                        val precomment: String?,
                        var islike: Int,
                        val userpic: String?,
                        val replycnt: Int,
                        val status: Int):Serializable
