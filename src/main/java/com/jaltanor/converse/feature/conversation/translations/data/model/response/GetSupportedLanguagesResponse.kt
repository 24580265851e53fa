package com.jaltanor.converse.feature.conversation.translations.data.model.response

import Fa.c_2
import androidx.annotation.Keep

@Keep
internal data class GetSupportedLanguagesResponse(
    @c_2("supportedLanguages") val supportedLanguages: Map<String, String>
)
