/*
 * Runs the mutator's mutate, passing the same mutator as its argument.
 */
package o

class MutateRunnable(val mutator: MutatorScope) : Runnable {
    override fun run() {
        mutator.mutate(
            mutator
        )
    }
}
