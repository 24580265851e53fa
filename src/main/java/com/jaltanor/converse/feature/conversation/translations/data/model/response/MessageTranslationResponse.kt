package com.jaltanor.converse.feature.conversation.translations.data.model.response

import Fa.c_2
import androidx.annotation.Keep
import com.jaltanor.converse.feature.conversation.shared.data.translations.TranslationResponse

/**
 * Only status is non-null; translation, payload and error may each be absent.
 */
@Keep
internal data class MessageTranslationResponse(
    @c_2("status") val status: String,
    @c_2("translation") val translation: TranslationResponse?,
    @c_2("payload") val payload: TranslationErrorPayload?,
    @c_2("error") val error: TranslationError?

)
