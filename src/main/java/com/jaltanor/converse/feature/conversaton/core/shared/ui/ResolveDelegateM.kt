/*
 * Deferred lookup of the ReadReceiptDelegate. Construction stores only the Koin component,
 * qualifier and parameter supplier, and the lookup itself happens once for every invoke.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ReadReceiptDelegate

class ResolveDelegateM(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(ReadReceiptDelegate::class, qualifier, default)
    }
}
