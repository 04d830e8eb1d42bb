/*
 * Serializable single weather entry, with all four fields as nullable strings.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeatherInfo(
    val date: String?,
    val weather: String?,
    val temperature: String?,
    val wind: String?
) : Serializable
