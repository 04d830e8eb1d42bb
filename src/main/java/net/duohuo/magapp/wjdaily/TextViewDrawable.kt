package net.duohuo.magapp.wjdaily

import android.widget.TextView

/**
 * Gives the text view the drawable as its background, with padding px on every side.
 */
fun TextView.setDrawable(resId: Int, padding: Int) {
    setBackgroundResource(resId)
    setPadding(padding, padding, padding, padding)
}
