/*
 * Interface with no members whose companion privately holds the identity decorator.
 */
package o

interface WindowCalculator {
    companion object {
        private val decorator: (WindowCalculator) -> WindowCalculator = TransitionOverlapIdentity
    }
}
