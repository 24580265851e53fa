/*
 * Reads and writes the banner props as a JSON object whose title, message and variant are all
 * strings handled by one shared String adapter. fromJson fills a nullable local per key and
 * ignores unknown keys. It builds the props only after the object closes, throwing if a key was
 * absent or null. toJson passes to write, which rejects a null value and emits the keys in a fixed
 * order.
 */
package com.lanmevia.ralvelio.notification_banner.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [NotificationBannerNet.NotificationBannerPropsNet].
 */
class NotificationBannerNet_NotificationBannerPropsNetJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationBannerNet.NotificationBannerPropsNet>() {
    /**
     * The position of each name sets the index selectName returns, matching branches 0 to 2 below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "message", "variant")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toJson(writer: JsonWriter, value: NotificationBannerNet.NotificationBannerPropsNet?) {
        write(writer, value)
    }

    override fun fromJson(reader: JsonReader): NotificationBannerNet.NotificationBannerPropsNet {
        var title: String? = null
        var message: String? = null
        var variant: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("variant", "variant", reader)
                }
                -1 -> {
                    // Unmatched names yield -1, and skipping both the name and the value keeps the
                    // reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationBannerNet.NotificationBannerPropsNet(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            message = message ?: throw Util.missingProperty("message", "message", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
        )
    }

    fun write(writer: JsonWriter, value: NotificationBannerNet.NotificationBannerPropsNet?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("variant")
        stringAdapter.toJson(writer, value.variant)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 70 equals the built length: 21 for the prefix, 48 for the nested class name and
        // 1 for the closing paren.
        return buildString(70) {
            append("GeneratedJsonAdapter(").append("NotificationBannerNet.NotificationBannerPropsNet").append(')')
        }
    }
}
