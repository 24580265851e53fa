package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesFetchDelegate

/**
 * Lookup is keyed by MessagesFetchDelegate's class; the untyped Any? result must be cast by
 * callers.
 */
class ResolveDelegateO(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(MessagesFetchDelegate::class, qualifier, default)
    }
}
