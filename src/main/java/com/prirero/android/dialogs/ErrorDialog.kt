package com.prirero.android.dialogs

import common.DialogBuilder

/**
 * The error dialog of a failed request (ErrorDialogHelper.showErrorDialog): the message under the
 * title, with an OK button that runs [reConnected] when one is given.
 */
class ErrorDialog(private val reConnected: (() -> Unit)?) : SimpleDialog() {

    constructor() : this(null)

    override fun onBuilderConstructed(builder: DialogBuilder) {
        builder.setPositiveButton(trHelper.translate("general.ok")) { _, _ -> reConnected?.invoke() }
    }

    override fun getDialogPrefixName() = "error_dialog"
}
