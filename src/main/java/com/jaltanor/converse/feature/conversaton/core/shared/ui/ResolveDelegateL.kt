package com.jaltanor.converse.feature.conversaton.core.shared.ui

import languageselector.QuickMessageSync

/**
 * Same lookup chain as the sibling delegates; only the QuickMessageSync class key differs.
 */
class ResolveDelegateL(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(QuickMessageSync::class, qualifier, default)
    }
}
