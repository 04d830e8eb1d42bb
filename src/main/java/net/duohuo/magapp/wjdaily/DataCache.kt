/*
 * Acts as a property delegate for one value in a named SharedPreferences file: getValue and
 * setValue forward to read and write, which pick the typed getter or putter from the runtime type
 * of the default or written value.
 */
package net.duohuo.magapp.wjdaily

import android.content.Context
import android.content.SharedPreferences

import kotlin.reflect.KProperty

class DataCache<T>(
    val context: Context,
    private val key: String,
    private val defaultValue: T,
    val prefsName: String = "default"
) {
    /**
     * Opened lazily, on the first read or write.
     */
    private val prefs: SharedPreferences by lazy { context.getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

    /**
     * return the key used in the shared preferences.
     * If key is not provide by the caller, property's name will be used.
     */
    private fun keyFor(property: KProperty<*>): String {
        return if (key.isEmpty()) property.name else key
    }

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = read(property) as T

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(property, value)

    /**
     * read value from SharedPreference.
     */
    fun read(property: KProperty<*>): Any? {
        return when (defaultValue) {
            is Int -> prefs.getInt(keyFor(property), defaultValue)
            is Long -> prefs.getLong(keyFor(property), defaultValue)
            is Float -> prefs.getFloat(keyFor(property), defaultValue)
            is Boolean -> prefs.getBoolean(keyFor(property), defaultValue)
            is String -> prefs.getString(keyFor(property), defaultValue)
            // A null default is read as a String, so a null default only suits String? properties.
            null -> prefs.getString(keyFor(property), null)
            else -> throw IllegalArgumentException("Unsupported type.")
        }
    }

    /**
     * write value to SharedPreference for you.
     */
    fun write(property: KProperty<*>, value: Any?) {
        val editor = prefs.edit()
        // The putter follows the written value's type, not the default's: storing a Long when the
        // default is an Int makes the next getInt throw ClassCastException.
        when (value) {
            is Int -> editor.putInt(keyFor(property), value)
            is Long -> editor.putLong(keyFor(property), value)
            is Float -> editor.putFloat(keyFor(property), value)
            is Boolean -> editor.putBoolean(keyFor(property), value)
            is String -> editor.putString(keyFor(property), value)
            // Writing null deletes the key, so the next read returns the default.
            null -> editor.remove(keyFor(property))
            else -> throw IllegalArgumentException("Unsupported type.")
        }
        // apply() saves in the background, but a read right after still sees the new value through
        // this same prefs object.
        editor.apply()
    }
}
