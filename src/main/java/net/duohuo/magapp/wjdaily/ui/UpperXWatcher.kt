/*
 * Rewrites the edited text so every lowercase x becomes an uppercase X.
 */
package net.duohuo.magapp.wjdaily.ui

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher

class UpperXWatcher:TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            if (s.contains("x")){
                //小写的x
                val replace = s.toString().replace("x", "X")
                val ssb = SpannableStringBuilder(replace)
                // Replacing the text fires afterTextChanged again, but the new text has no x, so
                // the second pass does nothing.
                s.replace(0,s.length,ssb)
            }

        }

    }
}
