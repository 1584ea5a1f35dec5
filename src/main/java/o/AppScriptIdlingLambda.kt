/*
 * Invoking it calls getEspressoIdlingResource on the executor; receiver and result go unused.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptIdlingLambda(private val executor: AppScriptsExecutor) {
    suspend operator fun invoke(receiver: Any?) {
        executor.getEspressoIdlingResource()
    }
}
