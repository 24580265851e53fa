/*
 * Reads and writes the props of HeadingNet, where eyebrow_text is optional and content is
 * required. Both string adapters come from the same Moshi lookup for String and differ only in the
 * property name passed to it. The null rule is therefore enforced by fromJson itself: eyebrowText
 * keeps whatever the adapter returns, while content throws on null.
 */
package com.lanmevia.ralvelio.heading.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HeadingNet_HeadingPropsNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HeadingNet.HeadingPropsNet>() {
    private val options = JsonReader.Options.of("eyebrow_text", "content")

    // Separate String adapters: eyebrowText may be null,
    // content must not be.
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "eyebrowText")

    private val nonNullStringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, kotlin.collections.emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(HeadingNet.HeadingPropsNet)"

    override fun fromJson(reader: JsonReader): HeadingNet.HeadingPropsNet {
        reader.beginObject()
        // eyebrowText stays null both when the key is absent and when its value is JSON null, and
        // nothing tells the two apart.
        var eyebrowText: String? = null
        var content: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eyebrowText = stringAdapter.fromJson(reader)            // Nullable: null on JSON null
                1 -> content = nonNullStringAdapter.fromJson(reader)        // Not null: throws on JSON null
                    ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Only content is checked for absence, so {"content":"Hi"} yields eyebrowText null and
        // content "Hi".
        return HeadingNet.HeadingPropsNet(
            eyebrowText = eyebrowText,
            content = content ?: throw Util.missingProperty("content", "content", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeadingNet.HeadingPropsNet?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("eyebrow_text"); stringAdapter.toJson(writer, value_.eyebrowText)
        writer.name("content"); nonNullStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
