/*
 * Casts the loader result to ob?, so a null result passes through as null.
 */
package o

import com.pspdfkit.internal.ob

class ResultUnwrapper : ValueMapper<Any?, Any?> {
    override fun apply(documentLoaderResult: Any?): Any? {
        return documentLoaderResult as ob?
    }
}
