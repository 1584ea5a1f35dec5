package o

import android.graphics.Color

/**
 * A round placeholder with a letter in it (an agenda row's inline image that has no URL shows its
 * title's first letter on the title's colour): an [InitialsDrawable] with a bold white letter.
 * Declared nowhere in the first commit; written from its caller.
 */
class LetterDrawable private constructor(letter: String, color: Int) : InitialsDrawable(letter, color, Color.WHITE, true) {

    class Builder {
        fun buildRound(letter: String?, color: Int): LetterDrawable = LetterDrawable(letter.orEmpty(), color)
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
