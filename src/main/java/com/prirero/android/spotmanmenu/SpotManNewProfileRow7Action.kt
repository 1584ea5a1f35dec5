/*
 * No-argument callback that builds a new OpenEventsListFunction and runs it on the fragment each
 * time it is invoked.
 */
package com.prirero.android.spotmanmenu

import com.prirero.android.functions.OpenEventsListFunction

internal class SpotManNewProfileRow7Action(
    private val fragment: SpotManMenuComposeFragment,
) : () -> Unit {
    override fun invoke() {
        OpenEventsListFunction().execute(fragment)
    }
}
