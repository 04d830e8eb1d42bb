/*
 * Serializable wrapper that holds the WeatherInfo list used inside WeatherData.results.
 */
package net.duohuo.magapp.wjdaily

import java.io.Serializable

data class WeatherSecondData(
    val weather_data: List<WeatherInfo>
) : Serializable
