package com.jaltanor.converse.feature.conversation.translations.data.model.response

import Fa.c_2
import androidx.annotation.Keep

/**
 * Used as the nullable error field of MessageTranslationResponse, kept from shrinking.
 */
@Keep
internal data class TranslationError(
    @c_2("code") val code: Int,
    @c_2("message") val message: String
)
