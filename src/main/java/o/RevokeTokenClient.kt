/*
 * Revokes an account's invitation token through the network data model. The result LiveData feeds
 * a new mediator, which pairs each result with the caller's callback and is observed with the
 * owner's lifecycle by one shared observer.
 */
package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.result.NetworkResult
import internal.ServiceLocator

class RevokeTokenClient private constructor(
  private val owner: LifecycleOwner,
  apiClient: EventApiClient
) : TokenRevocation.Revoker {
  /**
   * Created on the first revocation and reused for every later one, so each mediator gets the same
   * observer.
   */
  private val resultObserver = lazy(RevokeResultHandler)

  constructor(owner: LifecycleOwner) : this(owner, ServiceLocator.eventApiClient())

  override fun revokeInvitation(account: DBAccount, callback: TokenRevocation.Callback?) {
    val model: AccountDataModel<out AccountDataSource> = AccountDataModel(AccountNetworkDataSource())
    // A missing token is sent as an empty string; the call is still made.
    val data = model.revokeTokenInvitation(account.token ?: "")
    val mapper = RevokeResultMapper(callback)
    val format = ValueMapper<NetworkResult<*>, Pair<TokenRevocation.Callback?, NetworkResult<*>>> { result ->
      mapper.invoke(result)
    }
    val mediator = MediatorLiveData<Pair<TokenRevocation.Callback?, NetworkResult<*>>>()
    // The source only delivers while the mediator has an active observer, which the next line adds
    // once the owner is started.
    mediator.addSource(data, MappingSourceObserver(mediator, format))
    mediator.observe(owner, resultObserver.value)
  }
}
