/*
 * Both functions only call the executor's getEspressoIdlingResource and discard its result; the
 * lambda ignores its argument.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal suspend fun releaseIdling(executor: AppScriptsExecutor) {
    executor.getEspressoIdlingResource()
}

internal fun executorIdlingLambda(executor: AppScriptsExecutor): suspend (Any?) -> Unit = {
    executor.getEspressoIdlingResource()
}
