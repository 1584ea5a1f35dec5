package app

import o.LockScreen

/**
 * The app lock screen and its presenter (AppLockPresenter). Declared nowhere in the first commit:
 * written from the presenter's calls and the app lock screen's (lock/app/show/ShowLockFragment,
 * whose ShowLockContract names the same view). The screen closes as a LockScreen does.
 */
interface AppLockContract {

    interface View : LockScreen.DismissibleParent {
        fun showFingerprintText(text: String)
        fun showForgotPasswordText(text: String)
        fun showPasswordHint(text: String)
        fun showEditCodeText(text: String)
        fun showFingerprintDialogOnResume(showDialogOnResume: Boolean)
        fun disableFingerprintAuth()
        fun disableRecoverPassword()
        fun clearError()
        fun showError(errorMessage: String)
        fun showToastMessage(message: String)
        fun showAlertText(text: String)
        fun hidePasswordField()
        fun disableTouchListener()
        fun setToolbarMenuResetMode()

        /** Hears the end of the screen's closing animations. */
        fun interface AnimationEndListener {
            fun onAnimationFinished()
        }
    }

    interface Presenter {
        fun loadLockSettings()
        fun onResume()
        fun onStart()
        fun onPasswordPromptShown()
        fun onPasswordEntered(password: String)
        fun onFingerprintPreferenceChanged(isChecked: Boolean)
    }
}
