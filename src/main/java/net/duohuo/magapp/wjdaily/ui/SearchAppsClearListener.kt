/*
 * Clears the search input of the SearchAppsActivity list binding whenever the attached view is
 * clicked.
 */
package net.duohuo.magapp.wjdaily.ui

import app.binding.SearchListBinding

import android.view.View

class SearchAppsClearListener(val activity: SearchAppsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        (activity.binding as SearchListBinding).listComponentSearchInput.setText("")
    }

}
