/*
 * Converts a single Participant to and from JSON text with Gson, reusing one TypeToken-derived
 * type for both directions.
 */
package app.message

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class FromToConverter(
    private val gson: Gson
) {
    private val type: Type = object : TypeToken<Participant>() {}.type

    fun toJson(value: Participant?): String {
        return gson.toJson(value, type)
    }

    fun fromJson(value: String): Participant {
        return gson.fromJson(value, type)
    }
}
