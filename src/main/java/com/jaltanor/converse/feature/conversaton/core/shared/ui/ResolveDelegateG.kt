package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFlowLogger

/**
 * Lookup happens on each invoke; qualifier and default are forwarded unchanged and may be null.
 */
class ResolveDelegateG(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(ConversationFlowLogger::class, qualifier, default)
    }
}
