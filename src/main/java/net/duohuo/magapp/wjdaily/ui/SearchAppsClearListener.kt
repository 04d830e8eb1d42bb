package net.duohuo.magapp.wjdaily.ui

import android.view.View

class SearchAppsClearListener(val activity: SearchAppsActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.binding.searchInput.setText("")
    }

}
