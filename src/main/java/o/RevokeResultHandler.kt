/*
 * Each invoke builds an observer that reports a revocation result to its paired callback: success
 * calls onRevokeSuccess, an error is logged and passed on with its HTTP code, and loading only
 * logs.
 */
package o

import com.prirero.android.models.result.NetworkResult
import common.AppLog

object RevokeResultHandler : Function0<androidx.lifecycle.Observer<Pair<TokenRevocation.Callback?, NetworkResult<*>>>> {
  override fun invoke() = androidx.lifecycle.Observer<Pair<TokenRevocation.Callback?,
      NetworkResult<*>>> { pair ->
    val callback = pair.first
    val result = pair.second

    when (result) {
      is NetworkResult.Success -> {
        callback?.onRevokeSuccess()
      }
      is NetworkResult.Error -> {
        AppLog.logError(result.exception)
        callback?.onRevokeError(result.httpCode)
      }
      is NetworkResult.Loading -> {
        AppLog.logDebug("revoking invitation token...")
      }
    }
  }
}
