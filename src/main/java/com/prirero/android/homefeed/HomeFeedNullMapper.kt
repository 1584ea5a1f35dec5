/*
 * Maps any input, including null, to null; the argument is ignored.
 */
package com.prirero.android.homefeed

object HomeFeedNullMapper : Function1<Any?, Any?> {
    override fun invoke(it: Any?) = null
}
