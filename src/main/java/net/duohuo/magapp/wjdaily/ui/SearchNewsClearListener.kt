/*
 * Empties the search input field of the SearchNewsActivity list binding whenever the attached view
 * is clicked.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.SearchListBinding

import android.view.View

class SearchNewsClearListener(val activity: SearchNewsActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(activity) {
            (binding as SearchListBinding).listComponentSearchInput.setText("")
        }
    }

}
