/*
 * A serializable value holding the Int weatherRes and a nullable temperature string; toString
 * lists both fields.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeatherViewInfo(val weatherRes: Int, val temperature: String?) :
    Serializable {
    override fun toString(): String {
        return "WeatherViewInfo(weatherRes=$weatherRes, temperature=$temperature)"
    }
}
