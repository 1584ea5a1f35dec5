package app

/** A page with a new password and its confirmation (password change, sign-up). */
interface PasswordDescriptionView {
    val passwordInputValue: String
    val passwordConfirmationInputValue: String
    fun displayPasswordInputHint(passwordInputHint: String)
    fun displayPasswordConfirmationInputHint(passwordConfirmationInputHint: String)
    fun displayPasswordConfirmMatch(message: String)
    fun displayPasswordConfirmNotMatch(message: String)

    /** What the backend's strength check says of the password. */
    fun displayPasswordDescription(description: String, colorCode: Int)
}
