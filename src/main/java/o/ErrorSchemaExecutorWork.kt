/*
 * Calls getEspressoIdlingResource on the wrapped executor and discards whatever it returns.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal class ErrorSchemaExecutorWork(private val executor: AppScriptsExecutor) {
    suspend fun execute() {
        executor.getEspressoIdlingResource()
    }
}
