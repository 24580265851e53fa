/*
 * Supplies the CsatViewModel from the component's Koin container on demand, passing on the
 * qualifier and parameter supplier. The caller must cast the Any? result.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import app.csat4.CsatViewModel

class ResolveDelegateK(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(CsatViewModel::class, qualifier, default)
    }
}
