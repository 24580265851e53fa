package app.consent.model

/** The consent states a consent manager holds. */
enum class ConsentState {
    GRANTED,
}

/** Told of each change of the consent state. */
fun interface ConsentCallback {
    fun onConsentChanged(oldConsent: ConsentState, newConsent: ConsentState)
}
