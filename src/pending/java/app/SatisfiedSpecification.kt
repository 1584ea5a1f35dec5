/*
 * Holds a value that has passed every check so far. require keeps returning this while each
 * condition holds, and the first failing condition returns an UnsatisfiedSpecification with the
 * message. compute yields the value.
 */
package app

import androidx.window.core.SpecificationComputer

internal class SatisfiedSpecification<T : Any>(
    private val value: T,
    private val tag: String,
    private val verificationMode: SpecificationComputer.VerificationMode,
    private val dialog: SpecificationLogger
) : SpecificationComputer<T>() {

    override fun require(
        message: String,
        condition: T.() -> Boolean
    ): SpecificationComputer<T> {
        return if (condition(value)) {
            this
        } else {
            UnsatisfiedSpecification(value, tag, message, dialog, verificationMode)
        }
    }

    override fun compute(): T = value
}
