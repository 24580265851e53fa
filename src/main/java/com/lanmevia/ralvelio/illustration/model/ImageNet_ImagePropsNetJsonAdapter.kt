/*
 * Reads and writes ImagePropsNet as a JSON object with the keys url and alt_text, and maps
 * alt_text to the altText property. One String adapter serves both fields. A null value throws as
 * soon as it is read, while an absent key throws only after the object closes.
 */
package com.lanmevia.ralvelio.illustration.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
internal class ImageNet_ImagePropsNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageNet.ImagePropsNet>() {
    private val options: Options = Options.of("url", "alt_text")

    /**
     * Both properties are non-null strings, so this single adapter is reused for url and alt_text.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): ImageNet.ImagePropsNet {
        var url: String? = null
        var altText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                // Errors name both the Kotlin property altText and the JSON key alt_text. For
                // example, {"url":"u","alt_text":null} fails here.
                1 -> altText = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("altText", "alt_text", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"url":"u"} gets past endObject, then throws a missing-property error for altText.
        return ImageNet.ImagePropsNet(
            url = url ?: throw Util.missingProperty("url", "url", reader),
            altText = altText ?: throw Util.missingProperty("altText", "alt_text", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ImageNet.ImagePropsNet?) {
        // Null input throws instead of writing JSON null, so the caller must wrap the adapter with
        // nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value_.url)
        writer.name("alt_text")
        this.stringAdapter.toJson(writer, value_.altText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ImageNet.ImagePropsNet)"
}
