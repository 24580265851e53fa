/*
 * Contract for loading support pages and sending page feedback: the two fetches wrap their outcome
 * in Result, while the feedback calls return nothing.
 */
package support.domain

import input.InputData
import page.Page

interface SupportRepository {
    suspend fun fetchDefaultPage(): Result<Page>

    suspend fun fetchPage(action: String, contextToken: String, additionalAttribute: Map<String, InputData>): Result<Page>

    suspend fun sendFeedback(pageId: String, sessionId: String)

    suspend fun reportFeedback(pageId: String, sessionId: String)
}
