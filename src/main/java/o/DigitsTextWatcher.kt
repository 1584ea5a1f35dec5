package o

/**
 * Listens to text changes, mirrors them into a [ConcurrencyExt.PinField] and notifies a
 * [ConcurrencyExt.DigitsListener] whether the entered digits are complete or still changing.
 */
class DigitsTextWatcher
/**
 * Instantiates a new DigitsTextWatcher.
 *
 * @param pinField being tracked for changes on its text
 * @param emitter  to feed changes to
 */
(private val pinField: ConcurrencyExt.PinField, private val emitter: ConcurrencyExt.DigitsListener) : ConcurrencyExt.TextChangeListener {

    override fun onTextChanged(s: CharSequence?) {
        pinField.setText(s ?: "")

        // Null or empty text still clears the field, but the emitter gets no notification.
        if (s != null && !s.isEmpty()) {
            // Only a length exactly equal to maxLength counts as complete; any other length is
            // reported as a change.
            if (s.length == pinField.maxLength()) {
                this.emitter.onDigitsComplete(s)
            } else {
                this.emitter.onDigitsChange(s)
            }
        }
    }
}
