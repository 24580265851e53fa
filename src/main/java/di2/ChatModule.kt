package di2

import kotlinx.coroutines.Dispatchers
import N1.f_2
import app.contact.data.ContactApi
import app.contact.data.ContactStore
import app.network2.RetrofitFactory
import com.google.gson.Gson
import contact.repository.ContactRepository
import gq.BeanDefinition
import gq.Kind
import gq.KoinDefinition
import jq.SingleInstanceFactory
import kotlinx.coroutines.CoroutineDispatcher
import lq.Module
import oq.QualifierKt
import pq.ScopeRegistry
import rq.ModuleDSLKt

/**
 * Module providing the contact API, its local store and the repository.
 */
val chatModule: Module = ModuleDSLKt.b(false) {
    // Kind.Singleton means one ContactApi is built from the Retrofit instance and shared by every
    // consumer, including the repository below.
    val contactApiFactory = SingleInstanceFactory(
        BeanDefinition<ContactApi>(
            ScopeRegistry.e.a(),
            ContactApi::class,
            null,
            {
                val retrofitFactory = e(RetrofitFactory::class, null, null) as RetrofitFactory
                val contactApi = retrofitFactory.getRetrofitE().b(ContactApi::class.java)
                contactApi
            },
            Kind.Singleton,
            emptyList()
        )
    )
    g(contactApiFactory)
    if (e()) {
        i(contactApiFactory)
    }
    KoinDefinition(this, contactApiFactory)

    val contactStoreFactory = SingleInstanceFactory(
        BeanDefinition<ContactStore>(
            ScopeRegistry.e.a(),
            ContactStore::class,
            null,
            {
                val storage = e(f_2::class, null, null) as f_2
                // Only a Gson registered under the "local" qualifier matches here; an unqualified
                // Gson definition is not used.
                val gson = e(Gson::class, QualifierKt.b("local"), null) as Gson
                // The dispatcher is taken directly instead of resolved from the container, so no
                // module definition can replace it.
                val dispatcher: CoroutineDispatcher = Dispatchers.IO
                val contactStore = ContactStore(storage, dispatcher, gson)
                contactStore
            },
            Kind.Singleton,
            emptyList()
        )
    )
    g(contactStoreFactory)
    if (e()) {
        i(contactStoreFactory)
    }
    KoinDefinition(this, contactStoreFactory)

    val contactRepositoryFactory = SingleInstanceFactory(
        BeanDefinition<ContactRepository>(
            ScopeRegistry.e.a(),
            ContactRepository::class,
            null,
            {
                // Both dependencies resolve to the singletons declared above, so the repository
                // shares the same api and store instances.
                val contactApi = e(ContactApi::class, null, null) as ContactApi
                val contactStore = e(ContactStore::class, null, null) as ContactStore
                ContactRepository(contactApi, contactStore)
            },
            Kind.Singleton,
            emptyList()
        )
    )
    g(contactRepositoryFactory)
    if (e()) {
        i(contactRepositoryFactory)
    }
    KoinDefinition(this, contactRepositoryFactory)
}
