/*
 * Moshi adapter for the image object, mapping the single asset_id key to assetId and back. It uses
 * the same scan-then-build pattern as the header adapter: the value goes into a local, unknown
 * keys are skipped, and the value is checked after the object closes.
 */
package com.lanmevia.ralvelio.home_screen_header.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenHeaderNet_HomeScreenHeaderImageNetJsonAdapter(moshi: Moshi) :
        JsonAdapter<HomeScreenHeaderNet.HomeScreenHeaderImageNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, setOf(),
            "assetId")

    override fun fromJson(reader: JsonReader): HomeScreenHeaderNet.HomeScreenHeaderImageNet {
        var assetId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name both the Kotlin property assetId and the JSON key asset_id.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} reaches this line with assetId still null and throws.
        return HomeScreenHeaderNet.HomeScreenHeaderImageNet(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
        )
    }

    /**
     * Writes exactly one key; the exception message says callers needing null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: HomeScreenHeaderNet.HomeScreenHeaderImageNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.endObject()
    }

    /**
     * 66 = 21 + 44 + 1 characters.
     */
    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("HomeScreenHeaderNet.HomeScreenHeaderImageNet").append(')')
    }
}
