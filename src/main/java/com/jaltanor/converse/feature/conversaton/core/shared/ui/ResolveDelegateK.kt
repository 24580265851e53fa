package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.csat4.CsatViewModel

/**
 * Keyed by CsatViewModel's class; resolving another type needs its own delegate class.
 */
class ResolveDelegateK(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(CsatViewModel::class, qualifier, default)
    }
}
