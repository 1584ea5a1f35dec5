package app

/** A page with a new password: shows what the backend's strength check says of it. */
interface PasswordDescriptionView {
    fun displayPasswordDescription(description: String, colorCode: Int)
}
