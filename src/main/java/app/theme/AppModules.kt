package app.theme

import app.pagemapping.NetComponentMapper
import app.pagemapping.NetComponentMapping
import app.pagemapping.UiComponentMapper
import app.pagemapping.UiComponentMapping
import app.session.InMemorySessionStore
import app.storage.SessionStore
import app.util.EventDispatcher
import app.util.RalveLioEventBus
import app.button.ButtonNetMapper
import app.button.ButtonUiMapper
import app.datetime.DateTimeFormatter
import app.datetime.LocaleDateTimeFormatter
import app.illustration.mapper.IllustrationNetMapper
import app.illustration.mapper.IllustrationUiMapper
import navbar.mapping.NavBarNetMapper
import navbar.mapping.NavBarViewModelMapper
import orders.selection.OrderSelectionInputMapper
import orders.selection.OrderSelectionUiMapper
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/** The support layer's Koin modules, registered by RalveLio.initialize in its own Koin store. */
object AppModules {
    // The session (configuration) store and the event bus are shared for the support layer's lifetime.
    private val sessionModule = module {
        single<SessionStore> { InMemorySessionStore() }
        single<RalveLioEventBus> { EventDispatcher() }
    }

    // The page-wide mappers pick each block's converter; a null section converter makes them build
    // their own, which maps a section's children back through the same mapper.
    private val pageMappingModule = module {
        factoryOf(::ButtonNetMapper)
        factoryOf(::ButtonUiMapper)
        factoryOf(::IllustrationNetMapper)
        factoryOf(::IllustrationUiMapper)
        factoryOf(::NavBarNetMapper)
        factoryOf(::NavBarViewModelMapper)
        factoryOf(::OrderSelectionInputMapper)
        factoryOf(::OrderSelectionUiMapper)
        factory<DateTimeFormatter> { LocaleDateTimeFormatter(get(), get()) }
        factory<NetComponentMapping> {
            NetComponentMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), null, get(), get())
        }
        factory<UiComponentMapping> {
            UiComponentMapper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), null, get(), get())
        }
    }

    fun all(): List<Module> = listOf(
        sessionModule,
        pageMappingModule,
        app.di.appModule,
        app.csat.di.csatModule,
        app.di.modules.appModule,
        app.di.workflow.workflowModule,
        app.di.support.module,
        app.di5.module,
        app.di6.cacheModule,
        app.di7.module,
        app.di8.dataModule,
        app.di9.ServiceModule.module,
        app.di10.module,
        app.di15.appModule,
        app.di16.module,
        app.cache.di.cacheModule,
        di3.drariRelButtonModule,
        di5.servicesModule,
        app.support.ui.supportPagesModule,
        app.di.outage.outageModule,
        app.repository.di.repositoryModule,
    )
}
