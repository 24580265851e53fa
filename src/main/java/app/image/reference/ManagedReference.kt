package app.image.reference

/** A reference to a value whose lifetime someone else manages. */
fun interface ManagedReference<T> {
    fun get(): T
}
