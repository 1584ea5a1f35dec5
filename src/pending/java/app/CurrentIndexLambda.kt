/*
 * Reads the pager's source value, or gives null when there is no source.
 */
package app

import kotlin.jvm.internal.Lambda

internal class CurrentIndexLambda(private val preference: PagerState) :
    Lambda<Int?>(0), () -> Int? {

    override fun invoke(): Int? {
        return this.preference.source()?.value()
    }
}
