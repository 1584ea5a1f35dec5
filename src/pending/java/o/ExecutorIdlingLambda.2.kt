package o

import com.prirero.android.appscripts.AppScriptsExecutor

/**
 * Reads the executor's idling resource and ignores the lambda argument.
 */
internal fun executorIdlingLambda(executor: AppScriptsExecutor): suspend (Any?) -> Unit = {
    executor.espressoIdlingResource
}
