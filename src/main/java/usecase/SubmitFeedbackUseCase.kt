package usecase

import support.domain.SupportRepository

/** Sends the "was this helpful" feedback of a page; nothing is sent before a page has loaded. */
class SubmitFeedbackUseCase(private val repository: SupportRepository) {
    suspend operator fun invoke(pageId: String?, sessionId: String?) {
        if (pageId != null && sessionId != null) repository.sendFeedback(pageId, sessionId)
    }
}
