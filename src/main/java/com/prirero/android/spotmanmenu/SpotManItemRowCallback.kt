/*
 * Forwards each call to the wrapped action, returning its result.
 */
package com.prirero.android.spotmanmenu

internal class SpotManItemRowCallback(
    private val action: () -> Unit,
) : () -> Unit {

    override fun invoke() = action()
}
