package app.theme

import app.session.InMemorySessionStore
import app.storage.SessionStore
import app.util.EventDispatcher
import app.util.RalveLioEventBus
import org.koin.core.module.Module
import org.koin.dsl.module

/** The support layer's Koin modules, registered by RalveLio.initialize in its own Koin store. */
object AppModules {
    // The session (configuration) store and the event bus are shared for the support layer's lifetime.
    private val sessionModule = module {
        single<SessionStore> { InMemorySessionStore() }
        single<RalveLioEventBus> { EventDispatcher() }
    }

    fun all(): List<Module> = listOf(
        sessionModule,
        app.di.appModule,
        app.di.modules.appModule,
        app.di.workflow.workflowModule,
        app.di.support.module,
        app.di5.module,
        app.di6.cacheModule,
        app.di7.module,
        app.di8.dataModule,
        app.di10.module,
        app.di15.appModule,
        app.di16.module,
        app.cache.di.cacheModule,
        di3.drariRelButtonModule,
        di5.servicesModule,
    )
}
