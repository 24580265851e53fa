/*
 * Holds a token's expiry time and an optional user whose nullable profile fields are private.
 */
package app.auth

data class JWT(
    val expTime: Long,
    val user: User?,
) {

  data class User(
      private val firstName: String?,
      private val lastName: String?,
      private val email: String?,
      private val profilePictureUrl: String?,
      private val country: String?,
  )
}
