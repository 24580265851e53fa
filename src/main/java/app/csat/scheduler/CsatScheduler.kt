/*
 * Puts a rating and its session id into a one-time WorkManager request. The sending itself happens
 * later, in SendRatingWorker.
 */
package app.csat.scheduler

import android.content.Context
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.lanmevia.ralvelio.csat.domain.SendRatingWorker

/** Hands a support-layer rating to WorkManager to send through [SendRatingWorker]. */
class CsatScheduler(private val context: Context) {

    /**
     * The two values the worker needs, copied into its input data under the worker's own keys.
     */
    data class SubmitRequest(val rating: Int, val sessionId: String)

    fun submit(request: SubmitRequest) {
        val work = OneTimeWorkRequestBuilder<SendRatingWorker>()
            .setInputData(
                workDataOf(
                    SendRatingWorker.RATING_KEY to request.rating,
                    SendRatingWorker.SESSION_ID_KEY to request.sessionId,
                )
            )
            .build()
        /**
         * No unique-work name is given, so two submits enqueue two separate requests.
         */
        WorkManager.getInstance(context).enqueue(work)
    }
}
