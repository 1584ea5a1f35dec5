package common

/** The app's colours where a theme gives none. */
class DefaultColors private constructor() {

    /** The text colour of a feed post's title on the default appearance (near black). */
    fun darkText(): Int = DARK_TEXT

    companion object {
        private const val DARK_TEXT = 0xFF141414.toInt()

        @JvmField
        val instance = DefaultColors()
    }
}
