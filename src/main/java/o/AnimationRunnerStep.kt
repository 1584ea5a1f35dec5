/*
 * Extends ValueConverter with a suspending awaitStep call that returns a Boolean.
 */
package o

interface AnimationRunnerStep : ValueConverter {
    public suspend fun awaitStep(): Boolean
}
