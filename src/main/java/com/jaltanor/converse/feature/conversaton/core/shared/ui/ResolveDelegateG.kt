/*
 * Resolves a ConversationFlowLogger from the component's Koin instance on every call, passing on
 * the stored qualifier and parameter supplier. The result is typed Any?, so callers cast it.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFlowLogger

class ResolveDelegateG(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(ConversationFlowLogger::class, qualifier, default)
    }
}
