/*
 * Background job that reads a rating and session id from its input data, passes them to the
 * injected RatingSender, and logs the outcome.
 */
package com.lanmevia.ralvelio.csat.domain

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import logging.Logger
import app.theme.KoinScopeOwner
import org.koin.core.component.inject
import rating.RatingSender

/**
 * A [CoroutineWorker] that sends a CSAT rating for a support session.
 */
public class SendRatingWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params), KoinScopeOwner {
    private val ratingSender: RatingSender by inject<RatingSender>()

    private val logger: Logger by inject<Logger>()

    init {
        // Reading logger here resolves the injected Logger during construction.
        logger.setTag(SendRatingWorker::class.simpleName)
    }

    override suspend fun doWork(): Result =
        try {
            // A missing rating key yields 0 rather than failing.
            val rating = inputData.getInt(RATING_KEY, 0)
            val sessionId = inputData.getString(SESSION_ID_KEY) ?: throw IllegalArgumentException("The sessionId is null")

            ratingSender.send(rating, sessionId)

            logger.info("Rating sent successfully: rating: $rating, sessionId: $sessionId")

            Result.success()
        } catch (t: Throwable) {
            logger.error("Failed to send rating: ${t.message}")

            Result.failure()
        }

    public companion object {
        internal const val RATING_KEY = "rating"
        internal const val SESSION_ID_KEY = "sessionId"
    }
}
