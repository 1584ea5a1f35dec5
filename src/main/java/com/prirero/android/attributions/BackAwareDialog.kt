/*
 * Dialog that sends the system back press to its owner's presenter instead of closing itself.
 */
package com.prirero.android.attributions

import android.app.Dialog
import androidx.fragment.app.FragmentActivity

class BackAwareDialog internal constructor(
    private val owner: OpenSourceDialog,
    context: FragmentActivity,
    themeResId: Int,
) : Dialog(context, themeResId) {

    override fun onBackPressed() {
        owner.presenter.backButtonClicked()
    }
}
