package app.consent

import app.consent.model.ConsentCallback
import app.consent.model.ConsentState

/** Holds the user's consent and tells the callbacks when it changes. */
interface ConsentManager {
    fun addCallback(callback: ConsentCallback)

    fun removeCallback(callback: ConsentCallback)

    fun clear()

    fun getConsent(): ConsentState

    fun setConsent(consent: ConsentState)
}
