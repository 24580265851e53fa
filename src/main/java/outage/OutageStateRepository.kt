/*
 * Fetches the outage state on the IO dispatcher and maps the response, returning a Result instead
 * of throwing.
 */
package outage

import app.outage.api.OutageStateApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import support.chataccess.OutageStateMapper

class OutageStateRepository(
    private val outageStateApiService: OutageStateApi,
    private val outageStateNetConverter: OutageStateMapper
) {
    suspend fun fetchOutageState() = withContext(Dispatchers.IO) {
        // Errors from either the API call or the mapper end up as a failure Result.
        runCatching {
            outageStateApiService
                .fetchOutageState()
                .let(outageStateNetConverter::map)
        }
    }
}
