/*
 * Moshi adapter for OptionsListNet that reads the whole value into maps and lists before building
 * the model, and writes it back field by field. A missing or mistyped required field throws
 * JsonDataException. Children that are absent or not a list become null.
 */
package com.lanmevia.ralvelio.options_list.model

import com.lanmevia.ralvelio.action.model.ActionNet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes OptionsListNet with its items: `{id, type, children: [{id, props: {text},
 * action, slug}]}`. Each item's action goes through the ActionNet adapter.
 */
internal class OptionsListNetJsonAdapter(moshi: Moshi) : JsonAdapter<OptionsListNet>() {

    private val actionAdapter: JsonAdapter<ActionNet> = moshi.adapter(ActionNet::class.java)

    override fun fromJson(reader: JsonReader): OptionsListNet {
        // readJsonValue consumes the entire value, so when a non-object is rejected the reader is
        // already past it.
        val json = reader.readJsonValue() as? Map<*, *> ?: throw JsonDataException("Expected an object at ${reader.path}")
        return OptionsListNet(
            id = json.string("id"),
            type = json.string("type"),
            children = (json["children"] as? List<*>)?.map { child ->
                val item = child as? Map<*, *> ?: throw JsonDataException("Expected an object in children")
                OptionsListNet.OptionsListItemNet(
                    id = item.string("id"),
                    props = OptionsListNet.OptionsListItemPropsNet(
                        text = (item["props"] as? Map<*, *> ?: throw JsonDataException("Required value 'props' missing")).string("text"),
                    ),
                    action = actionAdapter.fromJsonValue(item["action"]) ?: throw JsonDataException("Required value 'action' missing"),
                    slug = item.string("slug"),
                )
            },
        )
    }

    override fun toJson(writer: JsonWriter, value_: OptionsListNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").value(value_.id)
        writer.name("type").value(value_.type)
        writer.name("children")
        val children = value_.children
        if (children == null) {
            // With a name pending, Moshi's writer drops both the key and the null unless
            // serializeNulls is set, so the children key may be absent from the output.
            writer.nullValue()
        } else {
            writer.beginArray()
            children.forEach { item ->
                writer.beginObject()
                writer.name("id").value(item.id)
                writer.name("props").beginObject().name("text").value(item.props.text).endObject()
                writer.name("action")
                actionAdapter.toJson(writer, item.action)
                writer.name("slug").value(item.slug)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }

    /**
     * readJsonValue yields numbers as Double, so an id sent as a number fails here and is reported
     * as missing.
     */
    private fun Map<*, *>.string(name: String): String =
        this[name] as? String ?: throw JsonDataException("Required value '$name' missing")

    override fun toString(): String = "GeneratedJsonAdapter(OptionsListNet)"
}
