package app.di6

import app.optionslist.mapper.OptionsListItemNetMapper
import app.optionslist.mapper.OptionsListItemUiMapper
import app.optionslist.mapper.OptionsListNetMapper
import app.optionslist.mapper.OptionsListUiMapper
import org.koin.dsl.module

/**
 * Each factory builds a new mapper per injection and resolves its mapper dependency through get().
 */
val cacheModule = module {
    factory { OptionsListItemNetMapper(actionMapper = get()) }
    factory { OptionsListItemUiMapper(actionMapper = get()) }
    factory { OptionsListNetMapper(itemMapper = get()) }
    factory { OptionsListUiMapper(itemMapper = get()) }
}
