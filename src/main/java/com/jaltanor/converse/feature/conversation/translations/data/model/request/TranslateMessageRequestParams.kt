package com.jaltanor.converse.feature.conversation.translations.data.model.request

import Fa.c_2

import androidx.annotation.Keep

/**
 * Payloads are wrapped in a list, so one request can carry several messages.
 */
@Keep
data class TranslateMessageRequestParams(
    @field:c_2("translatePayload")
    val translatePayload: List<TranslateMessagePayload>
)
