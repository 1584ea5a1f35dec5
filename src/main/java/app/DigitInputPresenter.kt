package app

/** Shows each typed digit in its field and hands on the code once every field holds one. */
class DigitInputPresenter(
    private val view: DigitInputContract.View,
    private val listener: DigitInputContract.Listener
) : DigitInputContract.Presenter {

    override fun onTextChanged(text: CharSequence?) {
        val digits = (text ?: "").take(view.getDigitCount())
        view.showDigits(digits)
        if (digits.length == view.getDigitCount()) {
            listener.onDigitsEntered(digits.toString())
        }
    }
}
