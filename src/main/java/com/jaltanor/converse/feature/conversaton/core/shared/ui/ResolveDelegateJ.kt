/*
 * Gets an EventDispatcher from Koin on each call. A null qualifier or supplier is passed on as is,
 * which selects the unqualified definition or no parameters.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import events.EventDispatcher

class ResolveDelegateJ(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(EventDispatcher::class, qualifier, default)
    }
}
