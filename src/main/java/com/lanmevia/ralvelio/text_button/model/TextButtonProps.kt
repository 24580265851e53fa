/*
 * Carries a text button's size and content strings, both required when parsed.
 */
package com.lanmevia.ralvelio.text_button.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TextButtonProps(
    @Json(name = "size")
    val size: String,
    @Json(name = "content")
    val content: String
)
