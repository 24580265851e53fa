/*
 * Builds a Koin module by constructing definitions directly instead of through the DSL, which is
 * why the file opts in to KoinInternalApi. Each mapper gets a BeanDefinition with no qualifier and
 * no secondary types, wrapped in a FactoryInstanceFactory, indexed under its class and then passed
 * through onOptions. Because the kind is Factory, every lookup builds a new mapper.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di7

import app.textblock.TextBlockHtmlMapper
import app.textblock.TextBlockNetMapper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

// Registers both text block mappers as factory definitions in the root scope
val module: Module = module(false) { val koinModule = this
    // Definitions carry this root scope qualifier, so they resolve from Koin's root scope.
    val scopeRegistry = StringQualifier("_root_")
    val kind = Kind.Factory

    val netMapperFactory = FactoryInstanceFactory(
        BeanDefinition(
            scopeRegistry,
            TextBlockNetMapper::class,
            null,
            { _: ParametersHolder -> TextBlockNetMapper() },
            kind,
            emptyList()
        )
    )
    // Stores the factory under a key built from TextBlockNetMapper, the null qualifier and the
    // root scope, so lookups by that type can find it.
    koinModule.indexPrimaryType(netMapperFactory)
    // No options block is passed, so default options stand, and the returned KoinDefinition is not
    // kept.
    KoinDefinition(koinModule, netMapperFactory).onOptions()

    // Repeats the same three steps for TextBlockHtmlMapper.
    val htmlMapperFactory = FactoryInstanceFactory(
        BeanDefinition(
            scopeRegistry,
            TextBlockHtmlMapper::class,
            null,
            { _: ParametersHolder -> TextBlockHtmlMapper() },
            kind,
            emptyList()
        )
    )
    koinModule.indexPrimaryType(htmlMapperFactory)
    KoinDefinition(koinModule, htmlMapperFactory).onOptions()
}
