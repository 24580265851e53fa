/*
 * Koin module registering the resolution feedback UI and network converters as factories. Each
 * converter gets two collaborators resolved by get(), which are not defined here and must come
 * from another loaded module.
 */
package app.repository.di

import feedback.mapping.ResolutionFeedbackNetConverter
import feedback.mapping.ResolutionFeedbackUiConverter
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.dsl.module

val repositoryModule: Module = module {
    factory {
        ResolutionFeedbackUiConverter(
            buttonUiConverter = get(),
            textButtonUiConverter = get(),
        )
    }.onOptions()
    factory {
        ResolutionFeedbackNetConverter(
            buttonNetConverter = get(),
            textButtonNetConverter = get(),
        )
    }.onOptions()
}
