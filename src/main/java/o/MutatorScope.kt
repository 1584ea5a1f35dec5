package o

/**
 * Declared nowhere in the first commit: the receiver of LockScreenContract.mutate's block, which
 * o/MutateRunnable runs by handing the scope to itself.
 */
interface MutatorScope {
    fun mutate(scope: MutatorScope)
}
