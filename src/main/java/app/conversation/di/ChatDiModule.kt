/*
 * Registers one shared RequestHandler with Koin, built from the Context in the graph, and exposes
 * that module through getModule.
 */
package app.conversation.di

import android.content.Context
import app.chat.handler.RequestHandler
import app.chat.storage.provideRepositoryImp
import org.koin.core.module.Module
import org.koin.dsl.module

private val chatModule = module {
    // Koin builds this single on first request and then reuses it, and a Context must already be
    // registered.
    single<RequestHandler> { provideRepository(get<Context>()) }
}

fun getModule(): Module {
    return chatModule
}

private fun provideRepository(context: Context): RequestHandler {
    return context.provideRepositoryImp()
}
