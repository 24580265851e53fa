/*
 * Keeps the chat session and a separate source token string in a preferences DataStore, using the
 * object and string helpers of BaseDataStoreRepository.
 */
package support.session

import app.auth.token.SourceToken
import app.chat.storage.BaseDataStoreRepository
import com.google.gson.Gson
import com.jaltanor.converse.core.session.data.Session
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SessionTokenStore(
    dataStore: DataStore<Preferences>,
    dispatcher: CoroutineDispatcher,
    gson: Gson
) : BaseDataStoreRepository(dataStore, dispatcher, gson) {

    suspend fun saveSession(session: Session) {
        putObject(KEY_SESSION, session)
    }

    suspend fun getSession(): Session? =
        getObject(KEY_SESSION, Session::class.java)

    /**
     * Clears the session entry stored under "token", using the string removal helper.
     */
    suspend fun clearToken() = removeString(KEY_SESSION)

    suspend fun saveSourceToken(token: String) =
        putString(KEY_SOURCE_TOKEN, token)

    /**
     * first() takes only the current value; it returns null when no token is stored and otherwise
     * wraps the string in SourceToken.
     */
    suspend fun getSourceToken() =
        observeString(KEY_SOURCE_TOKEN).first()?.let { SourceToken(it) }

    suspend fun clearSourceToken() = removeString(KEY_SOURCE_TOKEN)

    companion object {
        // The session is stored under the key "token", so changing this value would leave sessions
        // saved under the old key unread.
        private const val KEY_SESSION = "token"
        private const val KEY_SOURCE_TOKEN = "source_token"
    }
}
