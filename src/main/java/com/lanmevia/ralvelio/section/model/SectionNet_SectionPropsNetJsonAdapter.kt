/*
 * Reads and writes SectionPropsNet as a JSON object whose only known member is an optional string
 * title.
 */
package com.lanmevia.ralvelio.section.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SectionNet_SectionPropsNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionNet.SectionPropsNet>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")
    /**
     * Unlike the other adapters, this String adapter's results are used without a null check, so a
     * null or absent title yields a null property.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"SectionNet.SectionPropsNet"})"

    override fun fromJson(reader: JsonReader): SectionNet.SectionPropsNet {
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated title keeps the last value, and any other member is skipped.
                0 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SectionNet.SectionPropsNet(title = title)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SectionNet.SectionPropsNet?,
    ) {
        // The props object itself must be non-null, even though its title may be null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
