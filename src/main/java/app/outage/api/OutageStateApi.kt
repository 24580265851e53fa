package app.outage.api

import Pq.f_2
import com.lanmevia.ralvelio.outage.data.models.OutageStateNet

/**
 * The method suspends, so callers must invoke it from a coroutine.
 */
interface OutageStateApi {
    @f_2("api/outage_state")
    suspend fun fetchOutageState(): OutageStateNet
}
