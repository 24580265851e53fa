/*
 * Sends a push identifier from the work input to PushTokenSyncer off the main thread and turns the
 * sync outcome into a WorkManager result, reporting any sync error first.
 */
package com.jaltanor.converse.managers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.conversation.di.ConversationModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.error.ErrorReporter
import notification.PushTokenSyncer
import org.koin.core.component.inject

internal class PushAcknowledgeWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), ConversationModule {
    private val pushTokenSyncer: PushTokenSyncer by inject()

    override suspend fun doWork(): Result {
        // Without a push identifier the work fails at once and is not retried.
        val pushId = inputData.getString(PARAM_PUSH_ID)
            ?: return Result.failure()

        return withContext(Dispatchers.IO) {
            // The error is reported before fold maps it, so WorkManager sees only a plain failure.
            pushTokenSyncer.syncPushToken(pushId)
                .onFailure { error -> ErrorReporter.e(error) }
                .fold(onSuccess = {
                    Result.success()
                }, onFailure = {
                    Result.failure()
                })
        }
    }

    companion object {
        private const val PARAM_PUSH_ID = "PUSH_ID"
    }
}
