/*
 * Registers one DispatcherProvider that Koin shares across every injection site.
 */
package app.di.modules

import org.koin.dsl.module

val appModule = module {

    single { DispatcherProvider() }
}
