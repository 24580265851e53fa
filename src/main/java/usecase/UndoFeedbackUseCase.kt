package usecase

import support.domain.SupportRepository

/** Reports that the user undid a page's feedback; nothing is sent before a page has loaded. */
class UndoFeedbackUseCase(private val repository: SupportRepository) {
    suspend operator fun invoke(pageId: String?, sessionId: String?) {
        if (pageId != null && sessionId != null) repository.reportFeedback(pageId, sessionId)
    }
}
