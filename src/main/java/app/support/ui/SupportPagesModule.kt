/*
 * Wires the help pages' graph in Koin. Singles are shared by everyone who resolves them in the
 * same Koin application, and factories build a new object on each lookup.
 */
package app.support.ui

import app.button.action.ActionEffectMapper
import app.button.action.ActionMapper
import app.counter.PairCounter
import app.pagemapping.PageMapper
import app.pagemapping.PageUiMapper
import app.support.queue.ArgsQueue
import app.ralvelio.errors.RalveLioErrorMapper
import app.time.CrashReporter
import app.time.TimeDurationProvider
import app.tracking.AnalyticsEventSender
import app.util.NodeData
import com.lanmevia.ralvelio.support.ui.RalveLioViewModel
import config.SupportConfiguration
import config.SessionConfiguration
import events.EventHandler
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.create
import retry.RetryHandler
import support.api.SupportLayerApiService
import support.domain.InputsRepository
import support.domain.SupportRepository
import support.repository.InMemoryInputsRepository
import support.repository.RalveLioRepository
import support.request.SupportBodyFactory
import usecase.GetPageUseCase
import usecase.SubmitFeedbackUseCase
import usecase.UndoFeedbackUseCase
import usecase.UpdatePageUseCase

/**
 * The help pages: the page API and its repository, the use cases, and what the screens of one
 * flow share (inputs, the page queue, the node counters, the analytics sender and the retry).
 */
val supportPagesModule = module {
    // SessionConfiguration is built from one resolved dependency and bound under the
    // SupportConfiguration type.
    single<SupportConfiguration> { SessionConfiguration(get()) }
    // Retrofit's create() infers the service interface from the declared type. The Retrofit
    // instance must be registered by another module of the same Koin application, or resolution
    // fails on first use.
    single<SupportLayerApiService> { get<Retrofit>().create() }
    factory { PageMapper(ActionMapper(), get()) }
    factory { SupportBodyFactory(get()) }
    factory { RalveLioErrorMapper(get()) }
    // A single, so all four use cases share one repository, and its five dependencies are resolved
    // once.
    single<SupportRepository> { RalveLioRepository(get(), get(), get(), get(), get()) }
    factory { GetPageUseCase(get()) }
    factory { UpdatePageUseCase(get()) }
    factory { SubmitFeedbackUseCase(get()) }
    factory { UndoFeedbackUseCase(get()) }
    // The inputs, the page queue, the counters and the retry handler are singles, so every screen
    // of a flow sees the same state.
    single<InputsRepository> { InMemoryInputsRepository() }
    single<NodeData> { PairCounter() }
    single { ArgsQueue() }
    single { RetryHandler() }
    factory { EventHandler(get()) }
    factory { PageUiMapper(ActionEffectMapper(), get(), get()) }
    // TimeDurationProvider and CrashReporter are built here rather than resolved, so this sender
    // has its own page timer and clock.
    single { AnalyticsEventSender(get(), get(), get(), TimeDurationProvider(), CrashReporter(), get()) }
    // viewModelOf fills RalveLioViewModel's constructor from this graph.
    viewModelOf(::RalveLioViewModel)
}
