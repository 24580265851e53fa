package app.di

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Gives the SDK's Koin application the host's Application as its Android context.
 */
object ApplicationModule {
    fun create(application: KoinApplication, app: Application): KoinApplication = application.androidContext(app)
}
