/*
 * A ConsentManager that stores nothing and reports GRANTED on every read.
 */
package app.consent

import app.consent.model.ConsentCallback
import app.consent.model.ConsentState

internal class NoOpConsentManager : ConsentManager {

    override fun addCallback(callback: ConsentCallback) = Unit

    override fun removeCallback(callback: ConsentCallback) = Unit

    override fun clear() = Unit

    /**
     * This stays GRANTED even after setConsent is called, because setConsent discards its value.
     */
    override fun getConsent(): ConsentState = ConsentState.GRANTED

    override fun setConsent(consent: ConsentState) = Unit
}
