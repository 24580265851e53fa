/*
 * Registers the outage screen's dependencies inside a Koin scope tied to OutageStateActivity, so
 * they resolve only through that scope. The view model, both mappers and the repository are built
 * fresh on each request. The API created from the injected Retrofit instance is shared for the
 * life of one scope.
 */
package app.di.outage

import app.outage.api.OutageStateApi
import outage.state.OutageViewModel
import com.lanmevia.ralvelio.outage.ui.OutageStateActivity
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.scopedOf
import org.koin.dsl.module
import outage.OutageStateRepository
import retrofit2.Retrofit
import support.chataccess.ChatAccessStateMapper
import support.chataccess.OutageStateMapper

// Definitions scoped to the outage screen.
val outageModule = module {
    scope<OutageStateActivity> {
        viewModelOf(::OutageViewModel)
        factoryOf(::OutageStateMapper)
        factoryOf(::OutageStateRepository)
        factoryOf(::ChatAccessStateMapper)
        scopedOf(::createOutageApi)
    }
}

/**
 * Retrofit must already be resolvable from Koin, because scopedOf supplies it as the only
 * argument.
 */
private fun createOutageApi(retrofit: Retrofit): OutageStateApi {
    return retrofit.create(OutageStateApi::class.java)
}
