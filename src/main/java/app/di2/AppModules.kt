/*
 * Koin module whose factory builds a new PreferenceStore per request, named by the caller's id
 * parameter.
 */
package app.di2

import app.datastore.PreferenceStore
import org.koin.dsl.module

val appModule =
    module {
        factory { (id: String) ->
            PreferenceStore(
                name = id,
                appContext = get(),
                dispatcherProvider = get(),
            )
        }
    }
