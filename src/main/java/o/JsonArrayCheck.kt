/*
 * Runs JsonArrayTask.isEnabled on the IO dispatcher and passes the result to the callback in the
 * caller's coroutine context.
 */
package o

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class JsonArrayCheck(
    private val callback: ResultCallback<Boolean>,
    private val array: JsonArrayTask,
) {
    suspend fun run() {
        callback.onSuccess(withContext(Dispatchers.IO) { JsonArrayTask.isEnabled() })
    }
}
