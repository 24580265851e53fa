/*
 * Registers four option-list mappers with Koin as factories, so every injection builds a new
 * instance whose converter argument is resolved by type from the container at that moment.
 */
package app.di6

import app.optionslist.mapper.OptionsListItemNetMapper
import app.optionslist.mapper.OptionsListItemUiMapper
import app.optionslist.mapper.OptionsListNetMapper
import app.optionslist.mapper.OptionsListUiMapper
import org.koin.dsl.module

val cacheModule = module {
    factory { OptionsListItemNetMapper(actionNetConverter = get()) }
    factory { OptionsListItemUiMapper(actionUiConverter = get()) }
    factory { OptionsListNetMapper(optionsListItemNetConverter = get()) }
    factory { OptionsListUiMapper(optionsListItemUiConverter = get()) }
}
