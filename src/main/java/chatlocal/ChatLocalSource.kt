package chatlocal

import app.zendator.state.LanguageSelectorLocalDataSource
import com.jaltanor.converse.feature.zendator.data.LanguageSelectorCountries

/** The catalogue kept on the device: the SDK ships none, so without the server's there are no languages to offer. */
class ChatLocalSource : LanguageSelectorLocalDataSource {
    override suspend fun getCountries() = LanguageSelectorCountries(emptyList())
}
