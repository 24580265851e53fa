package di.modules

import app.date.DateFormatter
import app.date.DateProvider
import org.koin.core.module.Module
import org.koin.dsl.module

/** Koin module providing the date helpers as factories. */
val module: Module = module {
    // factory creates a new instance for each injection, never shared.
    factory {
        DateProvider()
    }

    factory {
        DateFormatter()
    }
}
