/*
 * Serializable, with every field optional: both urls start null, and w and h start at 0.
 */
package net.duohuo.magapp.wjdaily.ui.circle

import java.io.Serializable

/**
 * One photo of a circle post: thumbnail url, full-size bigUrl and the display size MultiImageView uses.
 */
class PhotoInfo : Serializable {
    var url: String? = null
    var bigUrl: String? = null
    var w = 0
    var h = 0
}
