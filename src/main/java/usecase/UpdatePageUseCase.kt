package usecase

import input.InputData
import page.Page
import support.domain.SupportRepository

/** Fetches the page that an action on the current page leads to, sending the page's inputs. */
class UpdatePageUseCase(private val repository: SupportRepository) {
    suspend operator fun invoke(contextToken: String, actionId: String, inputs: Map<String, InputData>): Result<Page> =
        repository.fetchPage(actionId, contextToken, inputs)
}
