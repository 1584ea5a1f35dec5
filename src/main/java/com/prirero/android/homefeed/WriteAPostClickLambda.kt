/*
 * On each click, the fragment's view model runs the write_a_post app script with the given info.
 */
package com.prirero.android.homefeed

import com.prirero.android.models.AppScriptInfo

internal class WriteAPostClickLambda(private val fragment: HomeFeedComposeFragment, private val info: AppScriptInfo) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.runAppScript("write_a_post", "write_a_post", info)
    }
}
