package com.jaltanor.converse.feature.conversaton.core.shared.ui

import events.EventDispatcher

/**
 * Qualifier and default may both be null and are passed on as given.
 */
class ResolveDelegateJ(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(EventDispatcher::class, qualifier, default)
    }
}
