/*
 * Reads and writes SectionNet as a JSON object with five members: id, type, props, trailing_header
 * and children. Each member is decoded by a delegate adapter obtained from Moshi in the
 * constructor, so the props, button and child-block formats come from whatever adapters that Moshi
 * instance holds. fromJson collects members in any order into nullable locals and builds the
 * section only after the object closes. toJson writes all five members in a fixed order.
 */
package com.lanmevia.ralvelio.section.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.button.model.ButtonNet
import content.ContentBlock

class SectionNetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SectionNet>() {
    /**
     * Option indices 0 to 4 follow this order and must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "props", "trailing_header", "children")
    /**
     * One String adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propsAdapter: JsonAdapter<SectionNet.SectionPropsNet> =
        moshi.adapter(SectionNet.SectionPropsNet::class.java, emptySet(), "props")
    private val trailingHeaderAdapter: JsonAdapter<List<ButtonNet>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ButtonNet::class.java),
            emptySet(),
            "trailingHeader"
        )
    /**
     * Children are decoded through Moshi's adapter for the ContentBlock interface, so the concrete
     * class chosen for each child depends on the adapters registered with the Moshi instance.
     */
    private val childrenAdapter: JsonAdapter<List<ContentBlock>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentBlock::class.java),
            emptySet(),
            "children"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"SectionNet"})"

    override fun fromJson(reader: JsonReader): SectionNet {
        var id: String? = null
        var type: String? = null
        var props: SectionNet.SectionPropsNet? = null
        var trailingHeader: List<ButtonNet>? = null
        var children: List<ContentBlock>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any member throws immediately, naming both the Kotlin
                // property and the JSON key, for example trailingHeader and trailing_header.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> props = propsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("props", "props", reader)
                3 ->
                    trailingHeader = trailingHeaderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trailingHeader", "trailing_header", reader)
                4 ->
                    children = childrenAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("children", "children", reader)
                -1 -> {
                    // Unknown members are skipped along with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every member is required. A missing one throws only here, after the whole object has
        // been consumed, and the error reports the first missing member in the order id, type,
        // props, trailing_header, children.
        return SectionNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
            trailingHeader = trailingHeader ?: throw Util.missingProperty(
                "trailingHeader",
                "trailing_header",
                reader
            ),
            children = children ?: throw Util.missingProperty("children", "children", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: SectionNet?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.name("trailing_header")
        trailingHeaderAdapter.toJson(writer, value_.trailingHeader)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }
}
