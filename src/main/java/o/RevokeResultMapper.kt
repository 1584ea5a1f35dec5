/*
 * Pairs each network result with the callback fixed at construction, so the observer knows whom to
 * notify.
 */
package o

import com.prirero.android.models.result.NetworkResult

class RevokeResultMapper(private val callback: TokenRevocation.Callback?) :
    Function1<NetworkResult<*>, Pair<TokenRevocation.Callback?, NetworkResult<*>>> {
  override fun invoke(result: NetworkResult<*>) = Pair(callback, result)
}
