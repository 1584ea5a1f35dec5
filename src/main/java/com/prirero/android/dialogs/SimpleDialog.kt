/*
 * Base dialog that shows a title and a message read from its fragment arguments. showSelf stores
 * both strings as arguments and shows the fragment. onCreateDialog reads them back and lets
 * subclasses add buttons through onBuilderConstructed before the dialog is built.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import common.AppLog
import common.DialogBuilder
import internal.ServiceLocator

open class SimpleDialog : DialogFragment() {
    @JvmField
    protected var trHelper = ServiceLocator.getTrHelper()

    /**
     * Subclasses override this to add their own buttons; title and message are already set on the
     * builder.
     */
    protected open fun onBuilderConstructed(builder: DialogBuilder) {
        builder.setPositiveButton(trHelper.translate("general.ok"), emptyListener)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = DialogBuilder(requireActivity())
                .setTitle(getTitle())
                .setMessage(getMessage())

        onBuilderConstructed(builder)

        return builder.create()
    }

    fun showSelf(fragmentManager: FragmentManager, title: String? = "", message: String? = "") {
        val bundle = Bundle()
        // Arguments are set before show because onCreateDialog reads them; a null title or message
        // is stored as null.
        bundle.putString("title", title)
        bundle.putString("message", message)
        arguments = bundle
        // The tag joins the prefix and this instance's hash code, so two instances get different
        // tags.
        show(fragmentManager, "${getDialogPrefixName()}_${hashCode()}")
    }

    open fun getDialogPrefixName() = "simple_dialog"

    open val emptyListener = DialogInterface.OnClickListener { _, _ -> }

    fun getMessage(): String? {
        return try {
            // requireArguments throws IllegalStateException when no arguments were set; that case
            // is logged and returns an empty string, while a missing key still yields null.
            requireArguments().getString("message")
        } catch (ex: IllegalStateException) {
            AppLog.log("No arguments provided for the message field in the SimpleDialog $this")
            ""
        }
    }

    override fun onDestroyView() {
        // For a retained instance the dismiss message is cleared first, so tearing down the view
        // does not send that dismiss message.
        if (dialog != null && retainInstance) {
            dialog!!.setDismissMessage(null)
        }

        super.onDestroyView()
    }

    fun getTitle(): String? {
        // Falls back the same way as getMessage, for the title key.
        return try {
            return requireArguments().getString("title")
        } catch (ex: IllegalStateException) {
            AppLog.log("No arguments provided for the title field in the SimpleDialog $this")
            ""
        }
    }
}
