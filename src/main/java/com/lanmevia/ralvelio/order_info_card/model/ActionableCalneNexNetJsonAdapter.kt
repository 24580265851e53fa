/*
 * Converts ActionableCalneNexNet to and from JSON with Moshi, handing each property to an adapter
 * taken from the Moshi instance at construction. Reading collects fields into local nullable
 * variables while walking the object, then checks the required ones once the object is closed.
 * Writing emits all six keys in a fixed order. The property adapters are created once and reused
 * on every call.
 */
package com.lanmevia.ralvelio.order_info_card.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.order_info_card.model.ActionableCalneNexNet.ActionableCalneNexInputNet
import com.lanmevia.ralvelio.order_info_card.model.ActionableCalneNexNet.ActionableCalneNexPropsNet

@Suppress("DEPRECATION")
internal class ActionableCalneNexNetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionableCalneNexNet>() {
    /**
     * Key order here fixes the indexes matched in fromJson: 0 is id, through 5 for default_value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "props", "action", "input_key", "default_value"
    )

    /**
     * Also serves the type field, since both are plain strings.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val propsAdapter: JsonAdapter<ActionableCalneNexPropsNet> =
        moshi.adapter(ActionableCalneNexPropsNet::class.java, emptySet(), "props")
    private val actionAdapter: JsonAdapter<ActionNet> = moshi.adapter(ActionNet::class.java, emptySet(), "action")
    private val inputKeyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "inputKey")
    private val defaultValueAdapter: JsonAdapter<ActionableCalneNexInputNet?> =
        moshi.adapter(ActionableCalneNexInputNet::class.java, emptySet(), "defaultValue")

    /**
     * Fields may arrive in any order, a repeated key overwrites the earlier value, and unknown
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): ActionableCalneNexNet {
        var id: String? = null
        var type: String? = null
        var props: ActionableCalneNexPropsNet? = null
        var action: ActionNet? = null
        var inputKey: String? = null
        var defaultValue: ActionableCalneNexInputNet? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null result for a required field fails at once with unexpectedNull, which
                    // is a different error from the key being absent.
                    id = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    type = idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }

                2 -> {
                    props = propsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("props", "props", reader)
                }

                3 -> {
                    action = actionAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("action", "action", reader)
                }

                // Optional fields accept null, so an explicit null and a missing key both leave
                // the property null.
                4 -> {
                    inputKey = inputKeyAdapter.fromJson(reader)
                }

                5 -> {
                    defaultValue = defaultValueAdapter.fromJson(reader)
                }

                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here were never present; for example, JSON with id, type and
        // props but no action fails with missingProperty for action.
        return ActionableCalneNexNet(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            props = props ?: throw Util.missingProperty("props", "props", reader),
            action = action ?: throw Util.missingProperty("action", "action", reader),
            inputKey = inputKey,
            defaultValue = defaultValue
        )
    }

    /**
     * Null input throws instead of writing a JSON null, and the message points callers to the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ActionableCalneNexNet?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        idAdapter.toJson(writer, value_.type)
        writer.name("props")
        propsAdapter.toJson(writer, value_.props)
        writer.name("action")
        actionAdapter.toJson(writer, value_.action)
        // Optional names are always written; whether a null value actually appears follows the
        // writer's own null handling.
        writer.name("input_key")
        inputKeyAdapter.toJson(writer, value_.inputKey)
        writer.name("default_value")
        defaultValueAdapter.toJson(writer, value_.defaultValue)
        writer.endObject()
    }

    /**
     * Produces a fixed 43-character label, within the initial capacity of 48.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ActionableCalneNexNet").append(')')
    }
}
