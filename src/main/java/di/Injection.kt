/*
 * Builds the conversation feature's Koin module and offers helper factories: one turns a
 * RetrofitFactory into a ConversationApi, the other pairs that API with the session manager into a
 * ConversationRepository.
 */
package di

import app.auth2.ContactSessionManager
import app.conversation.data.ConversationRepository
import app.network2.RetrofitFactory
import conversation.api.ConversationApi
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Conversation module
 */
private val koinModule: Module = module(createdAtStart = false) {
    // All definitions come from KoinModule.configure, and createdAtStart = false leaves them
    // unbuilt until first requested.
    KoinModule.configure(this)
}

/**
 * Uses the widget Retrofit instance, so calls share its base URL and converters.
 */
fun provideApi(factory: RetrofitFactory): ConversationApi =
    factory.widgetRetrofit.create(ConversationApi::class.java)


fun provideRepository(
    api: ConversationApi,
    contactSessionManager: ContactSessionManager,
): ConversationRepository = ConversationRepository(api, contactSessionManager)


/**
 * Returns the Koin module of the conversation feature
 */
fun getModule(): Module = koinModule
