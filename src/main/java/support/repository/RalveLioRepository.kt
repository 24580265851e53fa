/*
 * Fetches support pages and sends page feedback through the API service, running each call through
 * SuspendRunner on the provider's IO dispatcher. Page fetches build a request body with the body
 * factory, which always receives the stored time zone, then call the service and map its response
 * into a Page. A failed fetch has its cause replaced by the error mapper's result. The two
 * feedback calls wrap the session id in a feedback body and discard whatever the runner returns.
 */
package support.repository

import app.coroutines.SuspendRunner
import app.di.modules.DispatcherProvider
import app.pagemapping.PageMapper
import app.ralvelio.errors.RalveLioErrorMapper
import com.lanmevia.ralvelio.support.data.model.RalveLioPageFeedbackBody
import input.InputData
import page.Page
import java.util.TimeZone
import support.api.SupportLayerApiService
import support.domain.SupportRepository
import support.request.SupportBodyFactory

public class RalveLioRepository(
    private val ralveLioApiService: SupportLayerApiService,
    private val pageNetConverter: PageMapper,
    private val ralveLioBodyConverter: SupportBodyFactory,
    private val dispatcherProvider: DispatcherProvider,
    private val errorConverter: RalveLioErrorMapper,
    private val timezone: String = TimeZone.getDefault().id,
) : SupportRepository {

    override suspend fun sendFeedback(
        pageId: String,
        sessionId: String,
    ) {
        SuspendRunner.runInContext(dispatcherProvider.io) {
            ralveLioApiService.sendPageFeedback(
                pageId = pageId,
                request = RalveLioPageFeedbackBody(sessionId = sessionId)
            )
        }
    }

    override suspend fun fetchPage(
        action: String,
        contextToken: String,
        additionalAttribute: Map<String, InputData>,
    ): Result<Page> =
        SuspendRunner.runInContext(dispatcherProvider.io) {
            // Building the body happens inside the IO context too, so a failure there is caught
            // and converted like a network failure.
            ralveLioBodyConverter.sendSupportRequest(
                action = action,
                contextToken = contextToken,
                inputs = additionalAttribute,
                timeZone = timezone,
            ).let { requestBody -> pageNetConverter.map(ralveLioApiService.getPage(requestBody)) }
        }.recoverResult(errorConverter::toErrorResult)


    /**
     * Follows the same path as fetchPage, but the body carries only the time zone and the
     * default-page endpoint is called.
     */
    override suspend fun fetchDefaultPage(): Result<Page> {
        return SuspendRunner.runInContext(dispatcherProvider.io) {
            ralveLioBodyConverter.sendSupportRequest(
                timeZone = timezone,
            ).let { requestBody -> pageNetConverter.map(ralveLioApiService.getDefaultPage(requestBody)) }
        }.recoverResult(errorConverter::toErrorResult)
    }

    override suspend fun reportFeedback(
        pageId: String,
        sessionId: String,
    ) {
        SuspendRunner.runInContext(dispatcherProvider.io) {
            ralveLioApiService.reportPageFeedback(
                pageId = pageId,
                request = RalveLioPageFeedbackBody(sessionId = sessionId)
            )
        }
    }

    // Replaces a failure's cause with the converted error, or a generic one when none is available.
    private suspend fun <T> Result<T>.recoverResult(
        convert: suspend (Throwable) -> Throwable?,
    ): Result<T> {
        // Example: a failure whose converter returns null becomes a failure with the message
        // "Unknown error"; the outer fallback applies if no exception is present, and a success
        // passes through unchanged.
        return if (isFailure) {
            exceptionOrNull()?.let { failure ->
                Result.failure(convert(failure) ?: Throwable("Unknown error"))
            } ?: Result.failure(Throwable("Unknown error"))
        } else {
            this
        }
    }
}
