package chatapi

import app.zendator.remote.LanguageSelectorRemoteDataSource

/** The catalogue as the server serves it. */
class ChatApiWrapper(private val api: ChatApi) : LanguageSelectorRemoteDataSource {
    override suspend fun getCountries(appId: String) = api.getCountries(appId)
}
