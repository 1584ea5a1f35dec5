/*
 * Wraps another no-argument action and runs it on each invocation.
 */
package com.prirero.android.spotmanmenu

internal class SpotManNewProfileWrapper(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
