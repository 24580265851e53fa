package app.csat4

import app.error.ErrorReporter
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.csat.data.CsatRatingParams
import com.jaltanor.converse.feature.csat.data.GetConversationRatingsResponse
import com.jaltanor.converse.feature.csat.data.Rating
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Collections

/** ViewModel for the CSAT features */
internal class CsatViewModel(
    ioDispatcher: CoroutineDispatcher,
    private val self: ContactEntity,
    private val csatRepository: CsatRepository,
) {
    private val scope = CoroutineScope(ioDispatcher)
    /**
     * Last known own rating per conversation. A null entry means loaded but not yet rated. Submits
     * use it to choose between creating and changing a rating.
     */
    private val ratings = Collections.synchronizedMap(mutableMapOf<String, Rating?>())

    private val mutableState = MutableStateFlow(CsatState())

    /** The state of CSAT ratings observable via a [StateFlow] */
    val state = mutableState.asStateFlow()

    private val mutableEvents = MutableSharedFlow<CsatEvent>()

    /** The events of CSAT ratings observable via a [SharedFlow] */
    val events = mutableEvents.asSharedFlow()

    /**
     * Keeps loadRatings calls from overlapping. It is cleared on every load result and on a
     * successful submit.
     */
    private var isSubmitting = false

    private fun onError(e: Throwable) {
        isSubmitting = false
        ErrorReporter.report(e)
    }

    private suspend fun onRatingsLoaded(
        conversationId: String,
        response: GetConversationRatingsResponse,
    ) {
        isSubmitting = false

        // Only a rating made by this contact counts; ratings by others are ignored.
        val rating = response.ratings.find { it.rater?.id == self.id }
        ratings[conversationId] = rating
        mutableState.update { state.value.copy(rating = rating, isRatingEnabled = response.enabled) }
        // The banner is requested only when rating is enabled and this contact has not rated yet.
        if (response.enabled && rating == null) mutableEvents.emit(CsatEvent.ShowBanner)
    }

    private fun resetState() = mutableState.update { state.value.copy(showCsatError = true) }

    private fun setRating(rating: Rating?) {
        isSubmitting = false

        mutableState.update {
            it.copy(rating = rating, showCsatError = false, showCsatBanner = true)
        }
    }

    private fun submit(params: CsatRatingParams) {
        scope.launch {
            // With no previous rating a new one is submitted; otherwise the existing rating is
            // changed by its id.
            val result =
                if (params.rating == null) {
                    csatRepository.submitRating(
                        conversationId = params.conversationId,
                        score = params.score,
                        comment = params.comment,
                        ratee = params.ratee,
                    )
                } else {
                    csatRepository.changeRating(
                        conversationId = params.conversationId,
                        ratingId = params.rating.id,
                        score = params.score,
                        comment = params.comment,
                    )
                }

            result.onSuccess {
                // Cache the returned rating so a following comment or score change edits it
                // instead of creating another.
                ratings[params.conversationId] = it.rating
                setRating(it.rating)
            }

            result.onFailure {
                ErrorReporter.report(it)
                resetState()
            }
        }
    }

    /**
     * Loads the rating for the conversation represented by the provided [conversationId]
     *
     * If rating is enabled and the current conversation has no rating of our own, a banner event
     * is emitted.
     */
    suspend fun loadRatings(conversationId: String) {
        // While a load is in flight, later calls return without doing anything.
        if (isSubmitting) return
        isSubmitting = true

        val result = csatRepository.deleteRating(conversationId)
        result.onFailure(::onError)
        result.onSuccess { onRatingsLoaded(conversationId, it) }
    }

    /**
     * Submits a [comment] for the given [conversationId]
     *
     * If no previous rating exists for the conversation, this method reports an error and resets
     * the state of the call.
     */
    fun submitComment(conversationId: String, comment: String) {
        val previousRating = ratings[conversationId]
        // A comment needs an existing rating to supply its score and ratee.
        if (previousRating == null) {
            ErrorReporter.report(
                IllegalStateException("Trying to submit a comment without a rating")
            )
            resetState()
            return
        }

        submit(
            CsatRatingParams(
                rating = previousRating,
                ratee = previousRating.ratee,
                conversationId = conversationId,
                score = previousRating.score,
                comment = comment,
            )
        )
    }

    /**
     * Submits a rating of [score] for the given [conversationId]
     *
     * If the previous rating provides a ratee, that will take precedence over the provided
     * [rateeId], which will be ignored.
     *
     * If no previous rating is found, a new one is created with the provided data.
     */
    fun submitRating(conversationId: String, rateeId: String, score: Int) {
        val previousRating = ratings[conversationId]
        val newRating =
            CsatRatingParams(
                rating = previousRating,
                ratee = previousRating?.ratee ?: Rating.Ratee(id = rateeId, type = "user"),
                conversationId = conversationId,
                score = score,
                comment = previousRating?.comment,
            )

        submit(newRating)
    }
}
