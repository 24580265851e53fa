package com.jaltanor.converse.core.logging.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * Every flag is a required constructor argument, so adding one breaks every call site.
 * maximumActiveConversations has no range check here, so zero or negative values pass through.
 */
@Keep
data class Flags(
    @field:JsonFieldName("readReceipt") val readReceipt: Boolean,
    @field:JsonFieldName("maximumActiveConversations") val maximumActiveConversations: Int,
    @field:JsonFieldName("peerToPeerTranslation") val peerToPeerTranslation: Boolean,
    @field:JsonFieldName("supportTranslation") val supportTranslation: Boolean,
    @field:JsonFieldName("conversationContinuationDialog") val conversationContinuationDialog: Boolean,
    @field:JsonFieldName("reopenSupportConversations") val reopenSupportConversations: Boolean,
    @field:JsonFieldName("degradedExperience") val degradedExperience: Boolean,
    @field:JsonFieldName("highLoadLanguageSelector") val highLoadLanguageSelector: Boolean,
    @field:JsonFieldName("rushMode") val rushMode: Boolean
)
