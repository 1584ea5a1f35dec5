/*
 * Adapts a two-argument call to ThemeScope.write and returns its result.
 */
package o

import kotlin.jvm.functions.Function2

object ArrangementSpacedBy1Lambda1 : Function2<ThemeScope, Int, Any?> {
    override fun invoke(density: ThemeScope, totalSize: Int): Any? = density.write(totalSize)
}
