package rating

import com.lanmevia.ralvelio.csat.data.model.CsatBody
import csat.CsatApi

/** Sends a support-layer rating (a smiley score) for a session to the csat endpoint. */
class RatingSender(private val csatApi: CsatApi) {
    suspend fun send(rating: Int, sessionId: String) {
        csatApi.submitCsat(CsatBody(sessionId = sessionId, score = rating))
    }
}
