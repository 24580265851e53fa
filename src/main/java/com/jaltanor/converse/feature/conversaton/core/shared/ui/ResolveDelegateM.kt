package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate

/**
 * ReadReceiptDelegate is the only type key; a null qualifier and default are forwarded unchanged.
 */
class ResolveDelegateM(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(ReadReceiptDelegate::class, qualifier, default)
    }
}
