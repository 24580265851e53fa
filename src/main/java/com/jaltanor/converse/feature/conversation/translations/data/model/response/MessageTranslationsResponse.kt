package com.jaltanor.converse.feature.conversation.translations.data.model.response

import Fa.c_2
import androidx.annotation.Keep

@Keep
internal data class MessageTranslationsResponse(
    @c_2("translations") val translations: List<MessageTranslationResponse>,
)
