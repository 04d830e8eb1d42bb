package net.duohuo.magapp.wjdaily

import android.content.SharedPreferences

class SharedPrefPrefs(private val dataCache: DataCache<Any>) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE; the preferences are fetched on every call rather than
        // held.
        return dataCache.context.getSharedPreferences(dataCache.prefsName, 0)
    }

}
