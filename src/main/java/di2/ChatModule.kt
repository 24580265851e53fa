/*
 * Registers three singletons with Koin: the contact API built from the widget Retrofit instance, a
 * contact store on preferences DataStore, and a repository combining both. Each single is created
 * on first request, so a RetrofitFactory, a DataStore and a Gson named "local" must be available
 * from a loaded module by then.
 */
package di2

import kotlinx.coroutines.Dispatchers
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.contact.data.ContactApi
import app.contact.data.ContactStore
import app.network2.RetrofitFactory
import com.google.gson.Gson
import contact.repository.ContactRepository
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Module providing the contact API, its local store and the repository.
 */
val chatModule: Module = module(false) {
    single<ContactApi> {
        val retrofitFactory = get<RetrofitFactory>()
        val contactApi = retrofitFactory.widgetRetrofit.create(ContactApi::class.java)
        contactApi
    }

    single<ContactStore> {
        val storage = get<DataStore<Preferences>>()
        // The qualifier selects the Gson registered under "local"; an unqualified lookup would not
        // resolve this binding.
        val gson = get<Gson>(named("local"))
        val dispatcher: CoroutineDispatcher = Dispatchers.IO
        val contactStore = ContactStore(storage, dispatcher, gson)
        contactStore
    }

    single<ContactRepository> {
        val contactApi = get<ContactApi>()
        val contactStore = get<ContactStore>()
        ContactRepository(contactApi, contactStore)
    }
}
