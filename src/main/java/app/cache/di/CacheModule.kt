/*
 * Koin module registering both heading converters as factories, so each injection creates a new
 * instance.
 */
package app.cache.di

import heading.mapping.HeadingConverter
import heading.mapping.HeadingNetConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

val cacheModule: Module = module {
    factory { HeadingNetConverter() }
        .onOptions()
    factory { HeadingConverter() }
        .onOptions()
}
