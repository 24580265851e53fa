/*
 * Holds a consent value and tells registered callbacks when it changes. Writes and callback-list
 * changes are synchronized.
 */
package app.consent

import app.consent.model.ConsentCallback
import app.consent.model.ConsentState
import java.util.LinkedList

internal class ObservableConsentManager(
    consent: ConsentState,
) : ConsentManager {

    /**
     * Volatile lets getConsent read without the lock and still see the latest value written by
     * setConsent.
     */
    @Volatile
    private var consent: ConsentState = consent

    private val callbacks = LinkedList<ConsentCallback>()

    @Synchronized
    override fun addCallback(callback: ConsentCallback) {
        callbacks.add(callback)
    }

    @Synchronized
    override fun removeCallback(callback: ConsentCallback) {
        callbacks.remove(callback)
    }

    @Synchronized
    override fun clear() {
        callbacks.clear()
    }

    override fun getConsent(): ConsentState = consent

    @Synchronized
    override fun setConsent(consent: ConsentState) {
        // Setting the same reference again does nothing, so callbacks fire only on a real change.
        if (consent === this.consent) {
            return
        }

        val oldValue = this.consent
        this.consent = consent
        // Notification happens while the lock is held, on the thread that called setConsent, with
        // callbacks run in the order they were added.
        notifyCallbacks(oldConsent = oldValue, newConsent = consent)
    }

    private fun notifyCallbacks(oldConsent: ConsentState, newConsent: ConsentState) {
        callbacks.forEach { it.onConsentChanged(oldConsent, newConsent) }
    }
}
