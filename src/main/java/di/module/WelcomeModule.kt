/*
 * Koin wiring for the satisfaction-rating flow. The rating API comes from the widget Retrofit
 * instance and feeds the repository. Every definition is a factory, so each resolution builds a
 * new instance.
 */
package di.module

import app.csat4.CsatRepository
import app.csat4.CsatViewModel
import app.network2.RetrofitFactory
import com.jaltanor.converse.core.contact.data.ContactEntity
import feature.csat.api.ConversationRatingApi
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.module

object WelcomeModule {

    val module = module { internalDeclare() }

    private fun Module.internalDeclare() {

        factory<ConversationRatingApi> { get<RetrofitFactory>().widgetRetrofit.create(ConversationRatingApi::class.java) }

        factory<CsatRepository> { CsatRepository(get(), get()) }

        // The contact is passed in as a definition parameter by the caller
        factory { params -> CsatViewModel(Dispatchers.IO, self = params.get<ContactEntity>(), get()) }
    }
}
