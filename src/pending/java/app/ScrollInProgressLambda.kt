/*
 * Returns the icon of the attributes' token each time it is invoked.
 */
package app

import kotlin.jvm.internal.Lambda

internal class ScrollInProgressLambda(private val preference: PagerState) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return this.preference.attributes.token.icon()
    }
}
