/*
 * Each call asks Koin for a ConversationDelegate with the stored qualifier and parameter supplier.
 * Nothing is cached here, so Koin's own definition decides whether the same instance comes back.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationDelegate

class ResolveDelegateH(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(ConversationDelegate::class, qualifier, default)
    }
}
