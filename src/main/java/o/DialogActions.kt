package o

import android.content.DialogInterface

/** What a dialog's buttons do (DismissClickListener): a click dismisses the dialog. */
object DialogActions {
    @JvmStatic
    fun onDialogClick(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
