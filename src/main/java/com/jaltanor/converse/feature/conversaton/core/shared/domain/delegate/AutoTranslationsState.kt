/*
 * Snapshot kept by AutoTranslationsDelegate; the defaults mean no target language, disabled and no
 * banner.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import conversation.TargetLanguage

data class AutoTranslationsState(
    val targetLanguage: TargetLanguage? = null,
    val isEnabled: Boolean = false,
    val showAutoTranslationBanner: Boolean = false,
)
