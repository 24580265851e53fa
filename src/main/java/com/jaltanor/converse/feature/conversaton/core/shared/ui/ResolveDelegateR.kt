package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate

/**
 * WebsocketDelegate is looked up each time this is invoked; nothing here keeps the result.
 */
class ResolveDelegateR(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(WebsocketDelegate::class, qualifier, default)
    }
}
