package config

import app.storage.SessionStore

/**
 * The support layer's configuration store: the session the host set up.
 */
typealias Configuration = SessionStore
