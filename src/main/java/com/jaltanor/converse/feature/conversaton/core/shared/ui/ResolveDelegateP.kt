/*
 * Provides the ConversationFetchDelegate through a Koin lookup on every call. The stored qualifier
 * chooses among definitions, and the instance is returned as Any? for the caller to cast.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.ConversationFetchDelegate

class ResolveDelegateP(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(ConversationFetchDelegate::class, qualifier, default)
    }
}
