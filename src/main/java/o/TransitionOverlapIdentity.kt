/*
 * Identity function that returns the given WindowCalculator unchanged.
 */
package o

object TransitionOverlapIdentity : Function1<WindowCalculator, WindowCalculator> {
    override fun invoke(calculator: WindowCalculator): WindowCalculator = calculator
}
