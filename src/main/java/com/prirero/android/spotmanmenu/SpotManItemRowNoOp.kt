/*
 * Shared no-argument callback whose invocation does nothing at all.
 */
package com.prirero.android.spotmanmenu

internal object SpotManItemRowNoOp : () -> Unit {
    override fun invoke() {}
}
