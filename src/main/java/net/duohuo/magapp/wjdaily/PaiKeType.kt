/*
 * Pairs a title and a nullable guid with a Fragment that can be replaced later.
 */
package net.duohuo.magapp.wjdaily

import androidx.fragment.app.Fragment
import java.io.Serializable

data class PaiKeType(
    val title:String,
    val guid:String?,
    var fragment: Fragment
):Serializable
