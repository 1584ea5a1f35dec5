package app

/** The lock code's digit entry: the view shows the digits typed so far, the presenter follows the typing. */
interface DigitInputContract {

    interface View {
        fun getDigitCount(): Int

        fun showDigits(text: CharSequence)
    }

    interface Presenter {
        fun onTextChanged(text: CharSequence?)
    }

    /** Hears the code once all its digits are typed. */
    interface Listener {
        fun onDigitsEntered(code: String)
    }
}
