/*
 * Builds one RalveLioRepository over Retrofit and Moshi aimed at a StubServer, and takes its page
 * mappers from a standalone Koin container of the app's modules. The handle that
 * installSupportLayer returns does two jobs. It records what the server received: page requests,
 * feedback and ratings. It also sets what the server answers: expired context tokens, a required
 * access token and the outage state. Tests therefore assert on both sides of each call. JUnit
 * builds a fresh instance per test, so every test gets its own started server and container, and
 * tearDown stops the server and any global Koin.
 */
package support.repository

import actions.ChatAction
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.button.action.ActionEffectMapper
import app.button.action.ActionMapper
import app.counter.PairCounter
import app.csat.scheduler.CsatScheduler
import app.di.modules.DispatcherProvider
import app.error.AuthError
import app.heading.Heading
import app.heading.HeadingUiState
import app.json.adapter.MoshiBuilder
import app.outage.Availability
import app.outage.api.OutageStateApi
import app.pagemapping.NetComponentMapping
import app.pagemapping.PageMapper
import app.pagemapping.PageUiMapper
import app.pagemapping.UiComponentMapping
import app.ralvelio.errors.RalveLioErrorMapper
import com.lanmevia.ralvelio.csat.domain.SendRatingWorker
import config.SupportConfiguration
import csat.CsatApi
import input.InputData
import json.AdapterRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import logging.Logger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import support.flow.SupportLayerStart
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import app.theme.AppModules
import org.robolectric.RobolectricTestRunner
import outage.OutageStateRepository
import page.Page
import parcelable.ParcelableComponent
import rating.RatingSender
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.StubPage
import stubs.server.StubServer
import stubs.server.installSupportLayer
import support.api.SupportLayerApiService
import support.chataccess.OutageStateMapper
import support.request.SupportBodyFactory
import textblock.TextBlock
import ui.options.OptionsList
import ui.options.OptionsListUiState

/** The support layer's data path against the stub server: pages, feedback, errors, rating and outage state. */
@RunWith(RobolectricTestRunner::class)
class SupportLayerPagesTest {

    /**
     * Started while the instance is constructed, before the fields below read its baseUrl.
     */
    private val server = StubServer().start()
    private val backend = server.installSupportLayer()
    private val moshi = MoshiBuilder().build2(AdapterRegistry.adapters(), emptyList())
    /**
     * Retrofit needs a base URL ending in a slash; the relative endpoint paths of
     * SupportLayerApiService then resolve under support-funnel/.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl + "support-funnel/")
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
    /**
     * Shares the Moshi converter but resolves paths from the server root, as the outage endpoint
     * in outageRepositoryGivesTheServersState needs.
     */
    private val rootRetrofit = retrofit.newBuilder().baseUrl(server.baseUrl).build()

    /**
     * Discards every message; RalveLioErrorMapper only needs somewhere to log.
     */
    private val logger: Logger = object : Logger {
        override fun setEnvironment(environment: app.config2.BuildEnvironment) = Unit
        override fun setTag(tag: String?) = Unit
        override fun logError(message: String, throwable: Throwable?, tag: String?) = Unit
        override fun logDebug(message: String, tag: String?) = Unit
        override fun w(message: String, tag: String?) = Unit
        override fun log(message: String) = Unit
        override fun info(message: String) = Unit
        override fun error(message: String) = Unit
    }

    /**
     * These values go into request bodies: the country appears as app_country in
     * startPageThenAnOptionLeadsToTheNextPage.
     */
    private val configuration = object : SupportConfiguration {
        override fun getAttributes(): Map<String, Any>? = mapOf("plan" to "plus")
        override fun getAppType(): String = "consumer"
        override fun getCountry(): String = "FIN"
        override fun getLanguage(): String = "en"
        override fun getVersion(): String = "1.0"
    }

    // The page-wide mappers as the support layer's Koin modules build them.
    private val mappers = koinApplication {
        // koinApplication builds a container that is not registered globally, so the mappings are
        // fetched from its koin directly and no startKoin is needed here.
        androidContext(ApplicationProvider.getApplicationContext())
        modules(AppModules.all())
    }.koin
    private val netMapping = mappers.get<NetComponentMapping>()
    private val uiMapping = mappers.get<UiComponentMapping>()

    /**
     * Every call returns a Result: server failures arrive as the mapped exception inside it, not
     * as a throw, which serverErrorsMapToAuthErrors relies on.
     */
    private val repository = RalveLioRepository(
        retrofit.create(SupportLayerApiService::class.java),
        PageMapper(ActionMapper(), netMapping),
        SupportBodyFactory(configuration),
        DispatcherProvider(io = Dispatchers.IO),
        RalveLioErrorMapper(logger),
    )

    @After
    fun tearDown() {
        // Stops the global Koin context that SupportLayerStart may have started, so the next test
        // does not find one already running.
        stopKoin()
        server.stop()
    }

    @Test
    fun startPageThenAnOptionLeadsToTheNextPage() = runBlocking {
        // getOrThrow turns a failed Result into a test failure carrying its exception.
        val start = repository.fetchDefaultPage().getOrThrow()
        assertEquals("How can we help?", (start.header.single() as Heading).title)
        val options = start.body.filterIsInstance<OptionsList>().single().children
        // The order is the server's; items[1] below relies on "Payment problem" being second.
        assertEquals(listOf("My order is late", "Payment problem", "Rate this help", "Items were missing"), options.map { it.text })

        // With PairCounter(first = 1), analyticsMetadata.nodeDepth reports 1 for this start page.
        val uiState = PageUiMapper(ActionEffectMapper(), uiMapping, PairCounter(first = 1)).map(start)
        assertEquals("How can we help?", (uiState.header.single() as HeadingUiState).title)
        val items = uiState.body.filterIsInstance<OptionsListUiState>().single().items
        assertEquals("Payment problem", items[1].text)
        assertEquals(1, uiState.analyticsMetadata.nodeDepth)

        // The first option, "My order is late", carries a server action whose id the request sends
        // as "action", here "late_order".
        val action = options.first().action as ChatAction.ServerAction
        // The start page's context token goes back with the request, and the input
        // InputData.Id("order-7") under key "order" is sent as {"order": {"order_id": "order-7"}}.
        val next = repository.fetchPage(action.id, start.sessionData.contextToken, mapOf("order" to InputData.Id("order-7"))).getOrThrow()
        assertEquals("Your order is late", (next.header.single() as Heading).title)
        // The session id carries over from one page to the next.
        assertEquals(start.sessionData.sessionId, next.sessionData.sessionId)
        // pageRequests holds each page request body as a map; the last one is the request just
        // sent.
        val sent = backend.pageRequests.last()
        assertEquals("late_order", sent["action"])
        assertEquals(mapOf("order" to mapOf("order_id" to "order-7")), sent["inputs"])
        assertEquals("FIN", sent["app_country"])
        Unit
    }

    @Test
    fun blocksOfUnknownTypeAreSkippedAndTheRestOfThePageMaps() = runBlocking {
        val other = StubServer().start()
        // A start page with one extra block of type "carousel", a type the mapping does not know.
        other.installSupportLayer(listOf(StubPage("start", "start", "Hello", "Text", extraBlocks = listOf(mapOf("id" to "x", "type" to "carousel")))))
        val page = RalveLioRepository(
            retrofit.newBuilder().baseUrl(other.baseUrl).build().create(SupportLayerApiService::class.java),
            PageMapper(ActionMapper(), netMapping), SupportBodyFactory(configuration), DispatcherProvider(io = Dispatchers.IO), RalveLioErrorMapper(logger),
        ).fetchDefaultPage().getOrThrow()
        other.stop()
        // The heading goes to the header, and the body keeps the text block with
        // ParcelableComponent in place of the unknown block, so one unknown block does not fail
        // the whole page.
        assertEquals(listOf(TextBlock("text", "Text"), ParcelableComponent), page.body)
    }

    @Test
    fun feedbackReachesTheServer() = runBlocking {
        val page: Page = repository.fetchDefaultPage().getOrThrow()
        // Both calls are recorded in call order as (pageId, sessionId, kind); the start page's
        // pageId is "start".
        repository.sendFeedback(page.sessionData.pageId, page.sessionData.sessionId)
        repository.reportFeedback(page.sessionData.pageId, page.sessionData.sessionId)
        assertEquals(
            listOf(Triple("start", page.sessionData.sessionId, "sent"), Triple("start", page.sessionData.sessionId, "reported")),
            backend.feedback,
        )
    }

    @Test
    fun serverErrorsMapToAuthErrors() = runBlocking {
        val page = repository.fetchDefaultPage().getOrThrow()
        // From here on the server rejects the context token it handed out; the failure comes back
        // inside the Result as ContextTokenExpired.
        backend.expireContextTokens()
        assertEquals(AuthError.ContextTokenExpired, repository.fetchPage("late_order", page.sessionData.contextToken, emptyMap()).exceptionOrNull())

        // The server now wants "token-1", which the repository's requests do not carry, so even
        // the start page fails with InvalidAccessToken.
        backend.accessToken = "token-1"
        assertEquals(AuthError.InvalidAccessToken, repository.fetchDefaultPage().exceptionOrNull())
    }

    @Test
    fun scheduledRatingReachesTheCsatEndpoint() = runBlocking {
        // The worker resolves through the support layer's own Koin, started as the host starts it.
        val backend = SupportLayerStart.backend
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // WorkManager runs its work on the calling thread here, yet the loop below still waits for
        // the rating to arrive rather than assuming it is sent once submit returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        CsatScheduler(context).submit(CsatScheduler.SubmitRequest(rating = 4, sessionId = "session-9"))
        // Polls every 20 ms; after 5000 ms withTimeout throws and fails the test.
        withTimeout(5_000) { while (backend.ratings.none { it.first == "session-9" }) delay(20) }
        assertEquals("session-9" to 4, backend.ratings.last { it.first == "session-9" })

        // A worker built directly, with a rating but no session id.
        val withoutSession = TestListenableWorkerBuilder<SendRatingWorker>(context)
            .setInputData(workDataOf("rating" to 2))
            .build()
        // Without a session id the worker fails instead of sending, so no rating of 2 reaches the
        // server.
        assertEquals(ListenableWorker.Result.failure(), withoutSession.doWork())
        assertTrue(backend.ratings.none { it.second == 2 })
    }

    @Test
    fun outageRepositoryGivesTheServersState() = runBlocking {
        val outage = OutageStateRepository(rootRetrofit.create(OutageStateApi::class.java), OutageStateMapper())
        // "limited" maps to Availability.LIMITED.
        backend.outageState = "limited"
        assertEquals(Availability.LIMITED, outage.fetchOutageState().getOrThrow())
        // A state the mapper does not know, "paused", becomes a failed Result holding
        // IllegalArgumentException rather than a throw.
        backend.outageState = "paused"
        assertTrue(outage.fetchOutageState().exceptionOrNull() is IllegalArgumentException)
    }
}
