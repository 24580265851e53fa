/*
 * Registers Koin factories, so every lookup builds a fresh instance; the converter's constructor
 * argument is resolved from this same graph.
 */
package app.di15

import order.info.card.OrderInfoNetConverter
import app.resource.ResourceFactory
import app.resource.ResourceMapper
import org.koin.dsl.module

val appModule = module {
    factory { ResourceFactory() }
    factory { ResourceMapper() }
    factory { OrderInfoNetConverter(get()) }
}
