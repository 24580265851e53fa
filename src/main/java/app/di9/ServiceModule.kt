/*
 * Registers the three order-item converters with Koin through factoryOf, so each injection builds
 * a new instance and Koin resolves the constructor arguments. The Koin module is exposed through
 * the companion object's module property.
 */
package app.di9

import app.orderitems2.OrderItemConverter
import app.orderitems2.OrderItemsSelectionDtoConverter
import app.orderitems2.OrderItemsSelectionNetConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Класс с Koin-модулем, регистрирующим фабрики конвертеров.
 */
internal abstract class ServiceModule {
	companion object {
		/** Экземпляр модуля. */
		val module: Module = module {
			factoryOf(::OrderItemConverter)
			factoryOf(::OrderItemsSelectionNetConverter)
			factoryOf(::OrderItemsSelectionDtoConverter)
		}
	}
}
