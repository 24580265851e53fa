package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchDelegate

/**
 * ConversationFetchDelegate is looked up on every invoke; qualifier and default are passed through
 * as given.
 */
class ResolveDelegateP(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(ConversationFetchDelegate::class, qualifier, default)
    }
}
