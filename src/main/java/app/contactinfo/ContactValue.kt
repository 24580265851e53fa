package app.contactinfo

/** Models all the different types of contact values */
sealed class ContactValue(open val value: String) {
    data class PhoneNumber(override val value: String) : ContactValue(value)

    data class EmailAddress(override val value: String) : ContactValue(value)

    /**
     * The displayed value and the link target are kept separately.
     */
    data class Url(override val value: String, val href: String) : ContactValue(value)
}
