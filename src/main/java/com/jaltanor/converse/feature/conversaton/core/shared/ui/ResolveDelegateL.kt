/*
 * Looks up QuickMessageSync through Koin on each call, with the stored qualifier and parameter
 * supplier. If no matching definition exists, Koin throws instead of returning null.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import languageselector.QuickMessageSync

class ResolveDelegateL(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(QuickMessageSync::class, qualifier, default)
    }
}
