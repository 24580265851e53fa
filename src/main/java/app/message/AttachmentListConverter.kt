/*
 * Converts attachment lists to and from JSON text with Gson, using one captured generic type so
 * element types survive erasure.
 */
package app.message

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class AttachmentListConverter(
    private val gson: Gson
) {
    private val type: Type = object : TypeToken<List<RoomMessageAttachment>>() {}.type

    fun toJson(value: List<RoomMessageAttachment>?): String {
        return gson.toJson(value, type)
    }

    fun fromJson(value: String): List<RoomMessageAttachment>? {
        return gson.fromJson(value, type)
    }
}
