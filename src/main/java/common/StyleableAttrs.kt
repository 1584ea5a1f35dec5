package common

/**
 * Attribute arrays for obtainStyledAttributes: the generated styleable arrays, in the order whose
 * indices the callers read.
 */
object StyleableAttrs {
    object Styleable {
        /** PrireRoEditText: inputType, imeOptions, focusableInTouch, hint, hintColor, icon, iconColor,
         * maxLines, mode, dividerColor, text, textColor (indices 0..11). */
        @JvmField
        val prireRoEditText: IntArray = com.reckitt.eventapp.R.styleable.PrireRoEditText
    }

    /** The PDF note hinter (o.NoteHinterStyle): alpha, color, padding, repliesIcon, instantCommentIcon, margin,
     * maxWidth, animated (indices 0..7). */
    object NoteHinter {
        @JvmField
        val attributes: IntArray = com.reckitt.eventapp.R.styleable.NoteHinter
        const val alpha = 0
        const val color = 1
        const val padding = 2
        const val repliesIcon = 3
        const val instantCommentIcon = 4
        const val margin = 5
        const val maxWidth = 6
        const val animated = 7
    }
}
