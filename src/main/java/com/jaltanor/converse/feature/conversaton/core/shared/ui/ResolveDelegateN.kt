package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate

/**
 * Resolution is deferred until invoked, so AutoTranslationsDelegate is looked up at call time, not
 * construction.
 */
class ResolveDelegateN(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(AutoTranslationsDelegate::class, qualifier, default)
    }
}
