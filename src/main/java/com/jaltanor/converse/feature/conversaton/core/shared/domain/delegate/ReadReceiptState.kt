/*
 * Message ids that other participants have read.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

data class ReadReceiptState(
    val seenMessageIds: Set<String> = emptySet(),
)
