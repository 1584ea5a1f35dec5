/*
 * Ignores its argument and calls the executor's getEspressoIdlingResource, dropping the result.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptIdleSuspend(private val executor: AppScriptsExecutor) : (Any?) -> Unit {
  override fun invoke(value: Any?) {
    executor.getEspressoIdlingResource()
  }
}
