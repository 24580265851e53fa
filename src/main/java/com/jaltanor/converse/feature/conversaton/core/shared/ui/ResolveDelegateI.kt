package com.jaltanor.converse.feature.conversaton.core.shared.ui

import conversation.ui.ConversationViewModel2

/**
 * The result is typed Any?, so callers must cast it to ConversationViewModel2.
 */
class ResolveDelegateI(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(ConversationViewModel2::class, qualifier, default)
    }
}
