/*
 * Behaves like ContactStateFactory: each call returns new Koin parameters that hold only the
 * contact given at construction.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.ui

import com.jaltanor.converse.core.contact.data.ContactEntity
import org.koin.core.parameter.ParametersHolder as a_2
import org.koin.core.parameter.parametersOf

internal class ContactStateProvider(
    private val contact: ContactEntity,
) : () -> a_2 {
    override fun invoke(): a_2 {
        return parametersOf(contact)
    }
}
