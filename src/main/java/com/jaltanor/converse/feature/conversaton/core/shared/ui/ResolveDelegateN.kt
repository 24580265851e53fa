/*
 * Resolves the AutoTranslationsDelegate from Koin when invoked, not when constructed. The
 * definition therefore has to be registered before the first call, not before this object is
 * created.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.AutoTranslationsDelegate

class ResolveDelegateN(private val scope: org.koin.core.component.KoinComponent, private val qualifier: org.koin.core.qualifier.Qualifier?, private val default: (() -> org.koin.core.parameter.ParametersHolder)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.getKoin().get<Any?>(AutoTranslationsDelegate::class, qualifier, default)
    }
}
