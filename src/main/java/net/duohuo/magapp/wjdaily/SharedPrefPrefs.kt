package net.duohuo.magapp.wjdaily

import android.content.Context
import android.content.SharedPreferences

class SharedPrefPrefs(private val dataCache: DataCache<Any>) : () -> SharedPreferences {

    override fun invoke(): SharedPreferences {
        // The preferences are fetched on every call rather than held.
        return dataCache.context.getSharedPreferences(dataCache.prefsName, Context.MODE_PRIVATE)
    }

}
