package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate.PendingAttachments

/**
 * Resolves PendingAttachments by class; the result comes back as Any? and needs a cast.
 */
class ResolveDelegateQ(private val scope: eq.a_2, private val qualifier: oq.a_2?, private val default: (() -> nq.a_2)?) : () -> Any? {
    override fun invoke(): Any? {
        return scope.s().h().d().e(PendingAttachments::class, qualifier, default)
    }
}
