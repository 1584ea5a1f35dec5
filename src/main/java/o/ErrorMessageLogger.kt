/*
 * Hands only the throwable's message, which may be null, to logError.
 */
package o

import common.ErrorLogger as ImageTypeReader

class ErrorMessageLogger internal constructor(private val imageTypeReader: ImageTypeReader) : (Throwable) -> Unit { override operator fun invoke(e: Throwable) { imageTypeReader.logError(e.message) } }
