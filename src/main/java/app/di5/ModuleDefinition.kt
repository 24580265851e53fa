/*
 * Registers NotificationBannerNetConverter and SecondServiceImpl as factories in a Koin module by
 * building each BeanDefinition by hand. Each definition is wrapped in a FactoryInstanceFactory,
 * indexed under its primary type, then passed through onOptions. The file-wide opt-in is needed
 * because these calls use Koin's internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di5

import app.ui.notification.NotificationBannerNetConverter
import app.ui.notification.SecondServiceImpl
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier

internal object ModuleDefinition {
    fun defineModules(module: Module) {
        // "_root_" places the definition in Koin's root scope; both definitions share it but are
        // keyed by different classes.
        val qualifier1 = StringQualifier("_root_")
        // The null qualifier and empty secondary-type list mean this resolves only by its own
        // class, and Kind.Factory builds a new instance on each request.
        val definition1 = BeanDefinition(
            qualifier1,
            NotificationBannerNetConverter::class,
            null,
            { _: ParametersHolder -> NotificationBannerNetConverter() },
            Kind.Factory,
            emptyList()
        )

        val holder1 = FactoryInstanceFactory(definition1)
        module.indexPrimaryType(holder1)
        KoinDefinition(module, holder1).onOptions()

        val qualifier2 = StringQualifier("_root_")
        val definition2 = BeanDefinition(
            qualifier2,
            SecondServiceImpl::class,
            null,
            { _: ParametersHolder -> SecondServiceImpl() },
            Kind.Factory,
            emptyList()
        )

        val holder2 = FactoryInstanceFactory(definition2)
        module.indexPrimaryType(holder2)
        KoinDefinition(module, holder2).onOptions()
    }
}
