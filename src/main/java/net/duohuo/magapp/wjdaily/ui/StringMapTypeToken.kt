/*
 * Subclassing TypeToken keeps Map<String, String> available to Gson at runtime despite generic
 * type erasure.
 */
package net.duohuo.magapp.wjdaily.ui

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
