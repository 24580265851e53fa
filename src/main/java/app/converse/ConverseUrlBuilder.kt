/*
 * Builds the https URL that opens the web chat page for a conversation item. buildUrl runs on the
 * injected dispatcher and picks the host from the build environment. It adds the app id as a path
 * segment and the query map from buildQueryParams, and UriBuilder assembles the string. pointLocal
 * may then swap the development origin for a local base.
 */
package app.converse

import app.api.EndpointUrls
import app.config.AppInfoProvider
import app.config.DeviceIdRepository
import app.config2.BuildEnvironment as Environment
import app.conversation3.ConversationItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ConverseUrlBuilder(
  private val ioDispatcher: CoroutineContext,
  private val configProvider: AppInfoProvider,
  private val configRepository: DeviceIdRepository,
  private val draftDataEncoder: DraftEncoder,
  private val uriBuilder: UriBuilder,
) {
  suspend fun buildUrl(item: ConversationItem): String {
    return withContext(ioDispatcher) {
      uriBuilder.build(
        scheme = "https",
        authority =
          when (configProvider.getEnvironment()) {
            // LOCAL shares the development host, so pointLocal can find and replace it.
            Environment.LOCAL,
            Environment.DEVELOPMENT,
            -> "web.development.dev.api.example"
            Environment.PRODUCTION -> "web.example"
          },
        paths =
          listOf(
            "en",
            "converse-webview",
            configProvider.getAppId(),
          ),
        params = buildQueryParams(item),
      ).let(::pointLocal)
    }
  }

  private suspend fun buildQueryParams(item: ConversationItem): Map<String, String> {
    val parameters = mutableMapOf<String, String>()
    // deviceId is left out, rather than failing the build, when the lookup yields no value.
    configRepository.getDeviceId().getOrNull()?.let { parameters["deviceId"] = it }
    parameters["client"] = configProvider.getUserAgent()
    parameters["platform"] = "android"
    when (item) {
      is ConversationItem.Conversation -> {
        parameters["view"] = "conversation"
        parameters["conversationId"] = item.conversationId
      }
      ConversationItem.ConversationList -> {
        parameters["view"] = "conversation-list"
      }
      is ConversationItem.Draft -> {
        parameters["view"] = "draft"
        // The draft is sent as URL-safe Base64 JSON in the data parameter.
        parameters["data"] = draftDataEncoder.encode(item)
      }
    }
    return parameters
  }

  /** In the LOCAL environment a set [EndpointUrls.localBaseUrl] serves the web chat page. */
  private fun pointLocal(url: String): String {
    val base = EndpointUrls.localBaseUrl ?: return url
    if (configProvider.getEnvironment() != Environment.LOCAL) return url
    // Only the first match of the development origin, including its trailing slash, is replaced,
    // so the path and query after it stay as built.
    return url.replaceFirst("https://web.development.dev.api.example/", base)
  }

  private companion object
}
