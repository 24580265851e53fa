/*
 * Gets PendingAttachments from the component's Koin instance when invoked, passing on the
 * qualifier and optional parameter supplier. If no definition matches, Koin throws.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments

class ResolveDelegateQ(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(PendingAttachments::class, qualifier, default)
    }
}
