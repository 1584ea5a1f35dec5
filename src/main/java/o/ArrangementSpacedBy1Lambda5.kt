/*
 * Adapts a two-argument call to ThemeScope.place and returns its result.
 */
package o

import kotlin.jvm.functions.Function2

object ArrangementSpacedBy1Lambda5 : Function2<ThemeScope, Int, Any?> {
    override fun invoke(density: ThemeScope, availableSize: Int): Any? = density.place(availableSize)
}
