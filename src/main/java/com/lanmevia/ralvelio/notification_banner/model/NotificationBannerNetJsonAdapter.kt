/*
 * Reads and writes a NotificationBannerNet as a JSON object with keys id, type and props. fromJson
 * collects each key into a nullable local, skipping unknown keys, then builds the object and fails
 * if any key was absent. Nested props go through an adapter taken from the same Moshi instance.
 * toJson delegates to write, which emits the three keys in a fixed order.
 */
package com.lanmevia.ralvelio.notification_banner.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NotificationBannerNet].
 */
class NotificationBannerNetJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationBannerNet>() {
    /**
     * Key indices 0, 1 and 2 here must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "props")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propsAdapter: JsonAdapter<NotificationBannerNet.NotificationBannerPropsNet> = moshi.adapter(NotificationBannerNet.NotificationBannerPropsNet::class.java, emptySet(), "props")

    override fun toJson(writer: JsonWriter, value: NotificationBannerNet?) {
        write(writer, value)
    }

    override fun fromJson(reader: JsonReader): NotificationBannerNet {
        var id: String? = null
        var type: String? = null
        var props: NotificationBannerNet.NotificationBannerPropsNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws rather
            // than being stored.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                }
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their whole value, so
                    // extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null, which throws a missing-property error naming
        // that key.
        return NotificationBannerNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
        )
    }

    fun write(writer: JsonWriter, value: NotificationBannerNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("props")
        propsAdapter.toJson(writer, value.props)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 43 is the exact length: 21 for the prefix, 21 for the class name and 1 for the
        // closing paren.
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("NotificationBannerNet").append(')')
        }
    }
}
