/*
 * Serializable weather payload whose results hold WeatherSecondData, each holding WeatherInfo
 * entries.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeatherData(
    val date: String?,
    val context: String,
    val results: List<WeatherSecondData>,
    var darkmode: String?
) : Serializable
