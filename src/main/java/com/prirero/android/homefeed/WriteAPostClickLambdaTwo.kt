/*
 * Does exactly what WriteAPostClickLambda does: each call runs write_a_post through the fragment's
 * view model.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WriteAPostClickLambdaTwo(private val fragment: HomeFeedComposeFragment, private val info: AppScriptInfo) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.runAppScript("write_a_post", "write_a_post", info)
    }
}
