package errorevents

import app.analytics.ralvelio.Deserializer

/** Tracking event sent when a help page has to be fetched again after an authentication error. */
object SupportEventOther : Deserializer
