package app.theme

import app.service.ServiceLocator
import org.koin.core.KoinApplication

/** The support layer's own Koin application, the store that RalveLio.initialize fills. */
object RalveLioKoinContext {
    val koinApplication: KoinApplication get() = ServiceLocator.getStore()
}
