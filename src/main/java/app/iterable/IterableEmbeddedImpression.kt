package app.iterable

/** One impression that an embedded session records. */
class IterableEmbeddedImpression
