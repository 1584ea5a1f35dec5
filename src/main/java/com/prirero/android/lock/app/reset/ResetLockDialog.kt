package com.prirero.android.lock.app.reset

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.prirero.android.lock.app.show.ShowLockFragment
import internal.TrHelper

/**
 * The app lock's "forgotten password" question, over the app lock screen. Declared nowhere in the
 * first commit; written from the screen's calls: confirming asks the screen to send a reset code
 * to the accounts' addresses (ShowLockFragment.sendResetEmailTap).
 */
class ResetLockDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val strings = TrHelper.getInstance()
        return AlertDialog.Builder(requireContext())
            .setTitle(strings.translate("app_lock.label.forgotten_password"))
            .setMessage(strings.translate("app_lock.forgot_password.message"))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (parentFragment as? ShowLockFragment)?.sendResetEmailTap()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): ResetLockDialog = ResetLockDialog()
    }
}
