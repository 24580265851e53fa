/*
 * Holds one content block: its ContentBlock id and type, its feedback properties, a submit button
 * and an undo button, under snake_case keys.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.lanmevia.ralvelio.button.model.ButtonNet
import com.lanmevia.ralvelio.text_button.model.TextButtonNet
import content.ContentBlock

@JsonClass(generateAdapter = true)
data class ResolutionFeedbackNet(
    override val id: String,
    override val type: String,
    @Json(name = "props") val props: FeedbackPropertiesNet,
    @Json(name = "submit_button") val submitButton: ButtonNet,
    @Json(name = "undo_button") val undoButton: TextButtonNet,
) : ContentBlock {
    /**
     * This empty companion object lets extension functions be declared on
     * ResolutionFeedbackNet.Companion.
     */
    companion object
}
