package o

/**
 * Declared nowhere in the first commit; written from `DigitsTextWatcher`, its one user: the PIN
 * field that mirrors the typed digits, the listener told of them, and the text-change callback.
 */
interface ConcurrencyExt {
    interface PinField {
        fun setText(text: CharSequence)

        /** How many digits make the PIN complete. */
        fun maxLength(): Int
    }

    interface DigitsListener {
        fun onDigitsComplete(digits: CharSequence)
        fun onDigitsChange(digits: CharSequence)
    }

    fun interface TextChangeListener {
        fun onTextChanged(s: CharSequence?)
    }
}
