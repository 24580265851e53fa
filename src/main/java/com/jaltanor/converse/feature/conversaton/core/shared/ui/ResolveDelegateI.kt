package com.jaltanor.converse.feature.conversaton.core.shared.ui

import conversation.ui.ConversationStateHolder

/**
 * The result is typed Any?, so callers must cast it to ConversationStateHolder.
 */
class ResolveDelegateI(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(ConversationStateHolder::class, qualifier, default)
    }
}
