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
}
