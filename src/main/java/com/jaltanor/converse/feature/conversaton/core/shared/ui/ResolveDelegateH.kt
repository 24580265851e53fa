package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationDelegate

/**
 * The lookup chain runs again on every invoke; nothing is cached here.
 */
class ResolveDelegateH(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(ConversationDelegate::class, qualifier, default)
    }
}
