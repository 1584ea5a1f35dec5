/*
 * Builds an alert dialog around the lock edit layout, which has old, new and confirmed password
 * fields. Checking runs on the OK button's own click handler instead of the builder's listener, so
 * a failed check leaves the dialog open. save reads the stored settings and the minimum length
 * from the lock store. It marks every failing field at once and writes new settings only when all
 * checks pass. A listener set through setOnDismissListener runs after the fragment's own
 * dismissal.
 */
package com.prirero.android.lock.app.edit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.AppLockDependencies
import app.LockSettings
import com.google.android.material.textfield.TextInputLayout
import com.reckitt.eventapp.R
import internal.TrHelper
import ui.PasswordField

/**
 * Changes the app lock's password, over the app lock screen. Declared nowhere in the first commit;
 * written from the screen's calls (newInstance, setOnDismissListener, show) on the lock code form's
 * layout (old, new and confirmed password): the new password is stored once the old one is the
 * stored one, the two new ones agree and it has the app lock's minimum length; the fingerprint
 * setting is kept.
 */
class EditLockDialog : DialogFragment() {

    private val strings = TrHelper.getInstance()
    private var onDismissListener: DialogInterface.OnDismissListener? = null

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) {
        onDismissListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.event_lock_edit, null)
        view.findViewById<TextView>(R.id.event_lock_subtitle).visibility = View.GONE
        val oldLayout = view.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)
        val newLayout = view.findViewById<TextInputLayout>(R.id.newPasswordTextInputLayout)
        val confirmLayout = view.findViewById<TextInputLayout>(R.id.newPasswordConfirmTextInputLayout)
        oldLayout.hint = strings.translate("app_lock.label.old_password")
        newLayout.hint = strings.translate("app_lock.label.new_password")
        confirmLayout.hint = strings.translate("app_lock.label.confirm_new_password")
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(strings.translate("app_lock.label.change_password"))
            .setView(view)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
        // The positive button's listener is replaced after the dialog is shown because a builder
        // listener would close it on every tap; here it closes only when save returns true.
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val saved = save(
                    view.findViewById<PasswordField>(R.id.oldPasswordTextInputEditText).text.toString(),
                    view.findViewById<PasswordField>(R.id.newPasswordTextInputEditText).text.toString(),
                    view.findViewById<PasswordField>(R.id.newPasswordConfirmTextInputEditText).text.toString(),
                    oldLayout, newLayout, confirmLayout
                )
                if (saved) dismiss()
            }
        }
        return dialog
    }

    private fun save(
        oldPassword: String, newPassword: String, confirmPassword: String,
        oldLayout: TextInputLayout, newLayout: TextInputLayout, confirmLayout: TextInputLayout
    ): Boolean {
        val store = AppLockDependencies.lockStore()
        val stored = store.getSettings()
        // maxOf keeps the minimum at 1 or more, so a configured 0 still rejects an empty password:
        // maxOf(1, 0) = 1.
        var minLength = 1
        store.loadProperties { properties -> minLength = maxOf(1, properties.minLength) }
        // Errors from the previous attempt are cleared first, so only fields that fail this
        // attempt are marked.
        oldLayout.error = null
        newLayout.error = null
        confirmLayout.error = null
        // Every check runs even after one fails, so one tap marks all the wrong fields.
        var valid = true
        // A missing stored setting counts as a wrong old password, which also keeps the stored!!
        // below from being reached with null.
        if (stored == null || stored.lockPassword != oldPassword) {
            oldLayout.error = strings.translate("app_lock.error.old_password_wrong")
            valid = false
        }
        if (newPassword.length < minLength) {
            newLayout.error = strings.getString("app_lock.error.password_length", minLength)
            valid = false
        }
        if (newPassword != confirmPassword) {
            confirmLayout.error = strings.translate("app_lock.error.password_different")
            valid = false
        }
        if (valid) {
            // The fingerprint choice is copied from the stored settings, and the save callback is
            // empty, so the dialog closes without waiting for the write.
            store.saveSettings(LockSettings(newPassword, stored!!.useFingerprint)) {}
        }
        return valid
    }

    /**
     * The stored listener runs after the fragment's own dismissal, after a successful save as well
     * as after cancel.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun newInstance(): EditLockDialog = EditLockDialog()
    }
}
