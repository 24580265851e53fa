package app.conversation.di

import org.koin.dsl.koinApplication

/**
 * The lazy delegate is synchronized, so concurrent first reads still share one instance.
 */
object StoreHolder {
    // Koin application kept apart from the global one, created on first use
    val store by lazy { koinApplication() }
}
