/*
 * Moshi adapter for the props object of the header, reading eyebrow_text, content and image. Both
 * strings share one String adapter, while image is handed to the adapter Moshi supplies for
 * HomeScreenHeaderImageNet, which runs once for each image key. Values gather in nullable locals,
 * and the data class is built after endObject, so key order in the JSON does not matter.
 */
package com.lanmevia.ralvelio.home_screen_header.model

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomeScreenHeaderNet_HomeScreenHeaderPropsNetJsonAdapter(moshi: Moshi) :
        JsonAdapter<HomeScreenHeaderNet.HomeScreenHeaderPropsNet>() {
    /**
     * The indices 0 to 2 returned by selectName follow the order of this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eyebrow_text", "content", "image")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(kotlin.String::class.java, setOf(),
            "eyebrowText")
    private val imageAdapter: JsonAdapter<HomeScreenHeaderNet.HomeScreenHeaderImageNet> =
            moshi.adapter<HomeScreenHeaderNet.HomeScreenHeaderImageNet>(HomeScreenHeaderNet.HomeScreenHeaderImageNet::class.java,
            setOf(), "image")

    override fun fromJson(reader: JsonReader): HomeScreenHeaderNet.HomeScreenHeaderPropsNet {
        var eyebrowText: String? = null
        var content: String? = null
        var image: HomeScreenHeaderNet.HomeScreenHeaderImageNet? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eyebrowText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eyebrowText",
                        "eyebrow_text", reader)
                // An empty string passes; only a JSON null is rejected.
                1 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                // Any failure inside the image object, such as a missing asset_id, propagates out
                // of this call.
                2 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in field order, so when both eyebrow_text and image are absent the error
        // names eyebrowText.
        return HomeScreenHeaderNet.HomeScreenHeaderPropsNet(
                eyebrowText = eyebrowText ?: throw Util.missingProperty("eyebrowText", "eyebrow_text", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                image = image ?: throw Util.missingProperty("image", "image", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HomeScreenHeaderNet.HomeScreenHeaderPropsNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output order is fixed at eyebrow_text, content, image, whatever order the input had.
        writer.beginObject()
        writer.name("eyebrow_text")
        stringAdapter.toJson(writer, value_.eyebrowText)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    override fun toString(): String = buildString(66) {
        append("GeneratedJsonAdapter(").append("HomeScreenHeaderNet.HomeScreenHeaderPropsNet").append(')')
    }
}
