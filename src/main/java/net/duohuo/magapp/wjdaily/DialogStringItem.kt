package net.duohuo.magapp.wjdaily

import android.graphics.Color
import java.io.Serializable

// 字符串选项
data class DialogStringItem(val content: String?,
                            val color: Int? = Color.BLACK,
                            val extend: Any? = null) : Serializable
