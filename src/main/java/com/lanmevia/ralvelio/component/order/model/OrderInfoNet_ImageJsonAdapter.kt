/*
 * Reads and writes OrderInfoNet.Image as a JSON object with url and blurhash keys. fromJson
 * collects both in one pass and builds the image after endObject. url is required and non-null,
 * while blurhash may be null or absent. toJson writes both keys in that order.
 */
package com.lanmevia.ralvelio.component.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OrderInfoNet_ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderInfoNet.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url", "blurhash")

    private val urlAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "url",
        )

    /**
     * This is the same String lookup as urlAdapter but typed nullable, so its result is stored
     * without a null check.
     */
    private val blurhashAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "blurhash",
        )

    override fun fromJson(reader: JsonReader): OrderInfoNet.Image {
        var url: String? = null
        var blurhash: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null url throws immediately, while an absent url throws later through
                    // missingProperty.
                    url = urlAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader,
                    )
                }

                1 -> {
                    blurhash = blurhashAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not fail the
                    // read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OrderInfoNet.Image(
            url = url ?: throw Util.missingProperty(
                "url",
                "url",
                reader,
            ),
            blurhash = blurhash,
        )
    }

    override fun toJson(writer: JsonWriter, value: OrderInfoNet.Image?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.name("blurhash")
        blurhashAdapter.toJson(writer, value.blurhash)
        writer.endObject()
    }

    /**
     * Capacity 40 equals the length of the text built: 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("OrderInfoNet.Image")
        append(')')
    }
}
