/*
 * An UpdateCallback that always asks to finish and ignores completion.
 */
package o

internal object AlwaysFinished : UpdateCallback {
    override fun shouldFinish(): Boolean = true
    override fun onUpdateFinished() = Unit
}
