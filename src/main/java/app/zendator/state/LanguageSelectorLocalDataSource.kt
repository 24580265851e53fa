package app.zendator.state

import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries

/** The catalogue kept on the device, used when the server's can't be had. */
interface LanguageSelectorLocalDataSource {
    suspend fun getCountries(): LanguageSelectorCountries
}
