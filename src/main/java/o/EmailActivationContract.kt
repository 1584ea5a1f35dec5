package o

import common.ActivationPageContract

/** The e-mail confirmation page (ActivationEmailSuccessFragment): open the mail app, resend, enter the PIN. */
interface EmailActivationContract {
    interface ActivationView : ActivationPageContract.ActivationPageView {
        fun showPinLayout()
        fun showInvalidCodeLayout()
        fun displayQuestionText(question: String)
        fun displayInvalidCodeText(invalidMessage: String)
        fun displayOpenEmailText(open: String)

        /** countDownStartSecond is in seconds. */
        fun startResendCountDown(label: String?, countDownStartSecond: Int)
        fun showResendText()
        fun displayResendText(resend: String?)
        fun hideResendText()
        fun openEmailApp()

        /** The delay is given in milliseconds before the fields are cleared. */
        fun clearPinFields(millisBeforeExecution: Long)
    }

    interface PresenterContract {
        fun loadArguments()
        fun showContent()
        fun resendPin()
        fun openEmailApp()
        fun onPinSent()
        fun onPinSendFailed()
        fun validatePin(pinValue: CharSequence)
        fun resendActivationEmail()
    }
}
