/*
 * Looks up MessagesFetchDelegate in Koin each time it runs. When the parameter supplier is
 * non-null, it is handed to Koin, which uses it to build that lookup's parameters.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.MessagesFetchDelegate

class ResolveDelegateO(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(MessagesFetchDelegate::class, qualifier, default)
    }
}
