/*
 * Wraps three peer-to-peer API calls (requesting a conversation with a peer, listing sessions and
 * fetching one session by id). Each call runs inside the contact session manager's runSafely
 * block, which supplies the Session whose access token is sent as a bearer credential.
 */
package com.jaltanor.converse.feature.conversaton.core.p2p.domain

import api.PeerToPeerApi
import app.auth2.ContactSessionManager
import app.auth2.runSafely
import com.jaltanor.converse.core.session.data.Session
import app.auth.token.toBearer

class PeerToPeerRepository(
    private val peerToPeerApi: PeerToPeerApi,
    private val authenticator: ContactSessionManager
) {

    suspend fun requestConversation(peerId: String) =
        authenticator.runSafely { session: Session ->
            peerToPeerApi.requestConversation(session.accessToken.toBearer(), peerId)
        }

    suspend fun fetchSessions() =
        authenticator.runSafely { session: Session ->
            peerToPeerApi.fetchSessions(session.accessToken.toBearer())
        }

    suspend fun fetchSessionById(id: String) =
        authenticator.runSafely { session: Session ->
            peerToPeerApi.fetchSessionById(session.accessToken.toBearer(), id)
        }
}
