package usecase

import page.Page
import support.domain.SupportRepository

/** Fetches the support layer's start page. */
class GetPageUseCase(private val repository: SupportRepository) {
    suspend operator fun invoke(): Result<Page> = repository.fetchDefaultPage()
}
