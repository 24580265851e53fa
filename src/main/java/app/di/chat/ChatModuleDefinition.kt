/*
 * Sets up the object graph for chat and language selection inside the module passed in. Each
 * definition pairs a class with a lambda that builds it, and gets each constructor argument by
 * passing that argument's class to scope.e and casting the result. The DataStore-backed store,
 * local source, cache and state feed the ZendaTorRepository together with the API wrapper.
 * QuickMessageSync and LanguageSelectorViewModel then use that repository. The view model alone is
 * defined under a scope keyed on LanguageSelectorFragment rather than the root scope.
 */
package app.di.chat

import kotlinx.coroutines.Dispatchers
import android.content.Context
import chatapi.ChatApi
import chatapi.ChatApiWrapper
import chatlocal.ChatLocalSource
import chatstate.ChatCache
import app.zendator.state.LanguageSelectorState
import com.google.gson.Gson
import app.config.AppInfo
import app.config.AppInfoProvider
import app.config.ConfigKeys
import languageselector.LanguageSelectorStore
import languageselector.QuickMessageSync
import languageselector.ZendaTorRepository
import app.ui.language.LanguageSelectorFragment
import app.ui.language.LanguageSelectorViewModel
import app.logging4.EventLogger
import app.network2.RetrofitFactory
import selectionmode.SelectionMode
import storage.getDataStore3

internal object ChatModuleDefinition {
    fun defineModule(module: lq.a_2) {
        // Every definition except the view model passes rootScope.a() as its first argument, which
        // ties them all to this same root scope value.
        val rootScope = pq.c_2.e

        // Language selector store backed by DataStore
        val storeDefinition = gq.a_2(
            rootScope.a(),
            LanguageSelectorStore::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                LanguageSelectorStore(
                    dataStore = (scope.e(Context::class, null, null) as Context).getDataStore3(),
                    acceptedLanguagesApi = scope.e(Gson::class, oq.b_2.b("local"), null) as Gson,
                    dispatcher = Dispatchers.IO
                )
            },
            gq.d_2.Singleton,
            emptyList<Any>()
        )
        // Definitions labelled Singleton are wrapped with jq.e_2 and, when module.e() is true, go
        // through the extra module.i call. The same four steps repeat for every Singleton below.
        val storeFactory = jq.e_2(storeDefinition)
        module.g(storeFactory)
        if (module.e()) {
            module.i(storeFactory)
        }
        gq.e_2(module, storeFactory)

        // ChatLocalSource needs only the Context, and the ChatCache defined next takes this local
        // source, so the cache sits on top of it.
        val localSourceDefinition = gq.a_2(
            rootScope.a(),
            ChatLocalSource::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                ChatLocalSource(scope.e(Context::class, null, null) as Context)
            },
            gq.d_2.Singleton,
            emptyList<Any>()
        )
        val localSourceFactory = jq.e_2(localSourceDefinition)
        module.g(localSourceFactory)
        if (module.e()) {
            module.i(localSourceFactory)
        }
        gq.e_2(module, localSourceFactory)

        val cacheDefinition = gq.a_2(
            rootScope.a(),
            ChatCache::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                ChatCache(scope.e(ChatLocalSource::class, null, null) as ChatLocalSource)
            },
            gq.d_2.Singleton,
            emptyList<Any>()
        )
        val cacheFactory = jq.e_2(cacheDefinition)
        module.g(cacheFactory)
        if (module.e()) {
            module.i(cacheFactory)
        }
        gq.e_2(module, cacheFactory)

        // ChatApi is labelled Factory and built through createApi, which asks the
        // RetrofitFactory's Retrofit instance for a service.
        val apiDefinition = gq.a_2(
            rootScope.a(),
            ChatApi::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                createApi(scope.e(RetrofitFactory::class, null, null) as RetrofitFactory)
            },
            gq.d_2.Factory,
            emptyList<Any>()
        )
        // Factory-labelled definitions are wrapped with jq.a_2 and skip the module.e() check and
        // the module.i call that Singleton definitions get.
        val apiFactory = jq.a_2(apiDefinition)
        module.g(apiFactory)
        gq.e_2(module, apiFactory)

        val apiWrapperDefinition = gq.a_2(
            rootScope.a(),
            ChatApiWrapper::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                ChatApiWrapper(scope.e(ChatApi::class, null, null) as ChatApi)
            },
            gq.d_2.Factory,
            emptyList<Any>()
        )
        val apiWrapperFactory = jq.a_2(apiWrapperDefinition)
        module.g(apiWrapperFactory)
        gq.e_2(module, apiWrapperFactory)

        // The state has no dependencies, so the lambda ignores both of its arguments.
        val stateDefinition = gq.a_2(
            rootScope.a(),
            LanguageSelectorState::class,
            null,
            { _: qq.a_2, _: nq.a_2 ->
                LanguageSelectorState()
            },
            gq.d_2.Singleton,
            emptyList<Any>()
        )
        val stateFactory = jq.e_2(stateDefinition)
        module.g(stateFactory)
        if (module.e()) {
            module.i(stateFactory)
        }
        gq.e_2(module, stateFactory)

        // The repository pulls five injected dependencies and runs its work on Dispatchers.IO.
        // Because it is labelled Factory, every request here builds a new repository.
        val repositoryDefinition = gq.a_2(
            rootScope.a(),
            ZendaTorRepository::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                ZendaTorRepository(
                    state = scope.e(LanguageSelectorState::class, null, null) as LanguageSelectorState,
                    cache = scope.e(ChatCache::class, null, null) as ChatCache,
                    apiWrapper = scope.e(ChatApiWrapper::class, null, null) as ChatApiWrapper,
                    languagesStore = scope.e(LanguageSelectorStore::class, null, null) as LanguageSelectorStore,
                    appInfoProvider = scope.e(AppInfoProvider::class, null, null) as AppInfoProvider,
                    dispatcher = Dispatchers.IO
                )
            },
            gq.d_2.Factory,
            emptyList<Any>()
        )
        val repositoryFactory = jq.a_2(repositoryDefinition)
        module.g(repositoryFactory)
        gq.e_2(module, repositoryFactory)

        // Each sync gets its own new repository, because ZendaTorRepository is a Factory.
        val syncDefinition = gq.a_2(
            rootScope.a(),
            QuickMessageSync::class,
            null,
            { scope: qq.a_2, _: nq.a_2 ->
                QuickMessageSync(
                    repository = scope.e(ZendaTorRepository::class, null, null) as ZendaTorRepository,
                    appInfoProvider = scope.e(AppInfoProvider::class, null, null) as AppInfoProvider
                )
            },
            gq.d_2.Factory,
            emptyList<Any>()
        )
        val syncFactory = jq.a_2(syncDefinition)
        module.g(syncFactory)
        gq.e_2(module, syncFactory)

        // View model scoped to the language selector fragment
        val fragmentScope = oq.d_2(LanguageSelectorFragment::class)
        val scopeDsl = rq.d_2(fragmentScope, module)
        val scopeModule = scopeDsl.a()
        val scopeQualifier = scopeDsl.b()
        val viewModelDefinition = gq.a_2(
            scopeQualifier,
            LanguageSelectorViewModel::class,
            null,
            { scope: qq.a_2, params: nq.a_2 ->
                val isAutoTranslationEnabled = params.d(Boolean::class) as Boolean? ?: false
                val isHighLoadEnabled = AppInfo.isFeatureEnabled(ConfigKeys.HighLoadFlag)
                // HIGH_LOAD needs both flags. For example, auto-translation true with the
                // HighLoadFlag feature off gives NORMAL.
                val selectionMode = if (isAutoTranslationEnabled && isHighLoadEnabled) {
                    SelectionMode.HIGH_LOAD
                } else {
                    SelectionMode.NORMAL
                }
                LanguageSelectorViewModel(
                    eventLogger = scope.e(EventLogger::class, null, null) as EventLogger,
                    selectionMode = selectionMode,
                    zendaTorRepository = scope.e(ZendaTorRepository::class, null, null) as ZendaTorRepository
                )
            },
            gq.d_2.Factory,
            emptyList<Any>()
        )
        val viewModelFactory = jq.a_2(viewModelDefinition)
        scopeModule.g(viewModelFactory)
        gq.e_2(scopeModule, viewModelFactory)
        // Adds the fragment scope key to the collection returned by module.d(), after the view
        // model definition has been added to scopeModule.
        module.d().add(fragmentScope)
    }
}
