package com.prirero.android.lock.app.set

import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.LockSettings
import com.prirero.android.databinding.FragmentAppLockNewBinding
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import com.reckitt.eventapp.R
import common.AppServices
import core.AppLockManager
import o.DeviceInfo
import o.LockScreenContract

/**
 * The app lock's set-password screen (declared nowhere in the first commit; core.AppLockManager
 * opens it while no app lock code is stored, and after a reset link). Written from its binding
 * (FragmentAppLockNewBinding: title, description, a password and its confirmation) and its view
 * contract (LockScreenContract.View, which has no presenter): the lock's texts come from the app
 * lock's properties; "done" on the confirmation checks the two (not empty, the minimum length,
 * equal), stores the code with the fingerprint off and closes the screen.
 */
class SetLockFragment : DialogFragment(), LockScreenContract.View {

    private lateinit var binding: FragmentAppLockNewBinding
    private val strings = AppServices.translations()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAppLockNewBinding.inflate(inflater, container, false)
        val properties = AppLockManager.getInstance().properties
        showTitleText(properties.lockTitle.orEmpty())
        showSubtitleText(properties.lockSubtitle.orEmpty())
        showPasswordHint(strings.translate("app_lock.label.new_password"))
        showPasswordConfirmHint(strings.translate("app_lock.label.confirm_new_password"))
        binding.passwordConfirm.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || event?.keyCode == KeyEvent.KEYCODE_ENTER) &&
                event?.action != KeyEvent.ACTION_UP) {
                savePassword(binding.password.text.toString(), binding.passwordConfirm.text.toString())
            }
            false
        }
        showKeyboard(LockType.fromValue(properties.lockType))
        return binding.root
    }

    /** Checks the code and its confirmation against the app lock's minimum length, then stores it. */
    fun savePassword(password: String, confirmation: String) {
        clearErrors()
        val minLength = AppLockManager.getInstance().properties.minLength
        when {
            password.isEmpty() -> showError(LockFieldType.PASSWORD, strings.translate("app_lock.error.password_empty"))
            password.length < minLength ->
                showError(LockFieldType.PASSWORD, strings.getString("app_lock.error.password_length", minLength))
            password != confirmation ->
                showError(LockFieldType.CONFIRM_PASSWORD, strings.translate("app_lock.error.password_different"))
            else -> AppServices.lockRepository().saveSettings(LockSettings(password, false)) {
                AppServices.preferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply()
                showToastMessage(strings.translate("app_lock.message.code_saved"))
                dismiss(object : LockScreenContract.View.Hint {
                    override fun show() = AppLockManager.getInstance().notifyDismissed()
                })
            }
        }
    }

    override fun showError(errorType: LockFieldType, message: String) {
        val layout = if (errorType == LockFieldType.CONFIRM_PASSWORD) binding.passwordConfirmTextInputLayout
        else binding.passwordTextInputLayout
        layout.error = message
    }

    override fun clearErrors() {
        binding.passwordTextInputLayout.error = null
        binding.passwordConfirmTextInputLayout.error = null
    }

    override fun showSubtitleText(text: String) {
        binding.lockDescription.text = text
    }

    override fun showTitleText(text: String) {
        binding.lockTitle.text = text
    }

    override fun showPasswordHint(hint: String) {
        binding.password.hint = hint
    }

    override fun showPasswordConfirmHint(hint: String) {
        binding.passwordConfirm.hint = hint
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /** Closes the screen (shown as a dialog or in the activity's container), then runs [action]. */
    override fun dismiss(action: LockScreenContract.View.Hint) {
        DeviceInfo.hideKeyboard(activity, view)
        if (showsDialog) dismissAllowingStateLoss() else parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        action.show()
    }

    /** A PIN lock takes digits only; the keyboard opens on the first field. */
    override fun showKeyboard(lockType: LockType) {
        if (lockType == LockType.PIN) {
            val digits = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            binding.password.inputType = digits
            binding.passwordConfirm.inputType = digits
        }
        binding.password.requestFocus()
        DeviceInfo.showKeyboard(context, binding.password)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetLockFragment = SetLockFragment()
    }
}
