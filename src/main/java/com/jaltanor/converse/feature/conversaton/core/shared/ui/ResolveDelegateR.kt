/*
 * Resolves the WebsocketDelegate through Koin at call time with the stored qualifier and parameter
 * supplier. Whether the same instance comes back depends on how Koin defines it.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.WebsocketDelegate

class ResolveDelegateR(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(WebsocketDelegate::class, qualifier, default)
    }
}
