package app.csat.di

import app.csat.CsatViewModel
import app.csat.handler.CsatEventHandler
import app.csat.scheduler.CsatScheduler
import csat.CsatApi
import events.EventHandler
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ralvelio.ActivityVisibilityTracker
import rating.RatingSender
import retrofit2.Retrofit
import retrofit2.create

/** The support layer's rating screen: its view model, what it sends the rating through, and the chat request. */
val csatModule = module {
    factory { CsatScheduler(androidContext()) }
    factoryOf(::CsatEventHandler)
    factory { RatingSender(get<Retrofit>().create<CsatApi>()) }
    factory { EventHandler(get()) }
    single { ActivityVisibilityTracker() }
    viewModelOf(::CsatViewModel)
}
