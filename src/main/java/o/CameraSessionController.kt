package o

import android.util.Size
import androidx.camera.core.impl.SessionConfig

interface CameraSessionController {
    fun configure(intrinsicSize: Size, sessionConfigBuilder: SessionConfig.Builder)
    fun setTorchEnabled(enabled: Boolean)
    fun accepts(state: SessionState): Boolean
    fun currentState(): SessionState

    /**
     * Adds only start and stop to MvpContract.Presenter.
     */
    interface Capturing : MvpContract.Presenter {
        fun start()

        fun stop()
    }

    /**
     * Every text argument here is nullable, so implementations must tolerate null messages,
     * emails, hints and texts.
     */
    interface LoginView : MvpContract.View {
        /**
         * Show an error message on the password input field.
         */
        fun showErrorOnPasswordInputField(errorMessage: String?)

        /**
         * Nullable, so callers must handle an absent password value.
         */
        val passwordInputValue: String?

        /**
         * Show the recover password fragment
         */
        fun showRecoverPasswordFragment(email: String?)

        /**
         * Display hint to the user on the password input field.
         */
        fun displayPasswordInputHint(passwordInputHint: String?)

        /**
         * Show the forgot password text view.
         */
        fun showForgotPasswordText()

        /**
         * Hide the forgot password text view.
         */
        fun hideForgotPasswordText()

        /**
         * Display the given forgot password text.
         */
        fun displayForgotPasswordText(forgotPasswordText: String?)
    }
}
