/*
 * Holds eight on/off switches and one numeric limit, maximumActiveConversations, each serialized
 * by Gson under a key matching its property name.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every property is required in Kotlin, but Gson skips the constructor, so keys missing from the
 * JSON leave Booleans false and the Int zero.
 */
@Keep
data class Flags(
    @field:SerializedName("readReceipt") val readReceipt: Boolean,
    @field:SerializedName("maximumActiveConversations") val maximumActiveConversations: Int,
    @field:SerializedName("peerToPeerTranslation") val peerToPeerTranslation: Boolean,
    @field:SerializedName("supportTranslation") val supportTranslation: Boolean,
    @field:SerializedName("conversationContinuationDialog") val conversationContinuationDialog: Boolean,
    @field:SerializedName("reopenSupportConversations") val reopenSupportConversations: Boolean,
    @field:SerializedName("degradedExperience") val degradedExperience: Boolean,
    @field:SerializedName("highLoadLanguageSelector") val highLoadLanguageSelector: Boolean,
    @field:SerializedName("rushMode") val rushMode: Boolean
)
