/*
 * Stands for a value that failed its check: the exception is built once when the object is made,
 * and compute then throws it, logs the message and returns null, or returns null silently,
 * depending on verification mode. Any further require call returns this same object, so a chain of
 * checks stays failed.
 */
package shared

import androidx.window.core.SpecificationComputer
import androidx.window.core.SpecificationComputer.VerificationMode
import androidx.window.core.WindowStrictModeException

internal class FailedSpecificationComputer<T : Any>(
    private val value: T,
    private val tag: String,
    private val message: String,
    private val logger: SpecificationLogger,
    private val verificationMode: SpecificationComputer.VerificationMode
) : SpecificationComputer<T>() {

    /**
     * Built once in init, so in STRICT mode every compute call throws this same exception with the
     * same trimmed trace.
     */
    private val exception: WindowStrictModeException

    init {
        val error = WindowStrictModeException(createMessage(value, message))
        // the two innermost frames are left out of the reported stack trace
        val remaining = error.stackTrace.drop(2)
        // decodes the class name used for the typed array below
        val bytes = encoded
        val seed = bytes[16]
        var current = seed * 4 + 106
        var index = 3 - seed * 3
        val length = seed * 2 + 27
        val className = ByteArray(length)
        var position = 0
        if (bytes == null) {
            current = current + index + 2
        }
        while (true) {
            val next = position + 1
            className[position] = current.toByte()
            index++
            if (next == length) {
                break
            }
            position = next
            current = current + bytes[index] + 2
        }
        // A zero-length array of the decoded class lets toArray return an array of that element
        // type, which can then be assigned as the stack trace.
        val emptyArray = java.lang.reflect.Array.newInstance(
            Class.forName(String(className, Charsets.ISO_8859_1)),
            0
        ) as Array<Any?>
        error.stackTrace =
            (remaining as java.util.Collection<*>).toArray(emptyArray) as Array<StackTraceElement>
        exception = error
    }

    override fun compute(): T? = when (verificationMode) {
        VerificationMode.STRICT -> throw exception
        VerificationMode.LOG -> {
            // Logs under tag the same text the exception carries.
            logger.log(tag, createMessage(value, message))
            null
        }

        VerificationMode.QUIET -> null
    }

    /**
     * Ignores the new condition and message, because the value has already failed.
     */
    override fun require(
        message: String,
        condition: (value: T) -> Boolean
    ): SpecificationComputer<T> = this

    companion object {
        private val encoded = byteArrayOf(
            58, 121, -85, -29, -11, 19, -23, -53, 60, -13,
            11, -9, -59, 35, 31, -21, 0, 6, -25, 28, -19,
            0, 0, -34, 37, -9, 6, -10, 7, 4
        )
    }
}
