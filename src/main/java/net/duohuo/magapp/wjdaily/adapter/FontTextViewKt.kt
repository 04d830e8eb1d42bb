package net.duohuo.magapp.wjdaily.adapter

import net.duohuo.magapp.wjdaily.DensityUtil
import net.duohuo.magapp.wjdaily.getColorCompat
import net.duohuo.magapp.wjdaily.ui.custom.font.NewsFontTextView

/**
 * key is never read; the colour always comes from fromLocal through getColorCompat.
 */
fun NewsFontTextView.resolveColor(
    key: String,
    fromLocal: Int
) = getColorCompat(context, fromLocal)
