package o

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

/** Lazily created, shared activation, password and account data models. */
object ImageTypeReader {
    /**
     * Default lazy mode synchronizes, so concurrent first reads still build one shared instance;
     * JvmStatic gives Java callers a static getter.
     */
    @JvmStatic
    val activationModel: ActivationDataModel by lazy { ActivationDataModel(DefaultActivationDataSource()) }

    /**
     * The out projection blocks calling members that take the source type as input.
     */
    @JvmStatic
    val passwordModel: PasswordDataModel<out PasswordNetworkDataSource> by lazy { PasswordDataModel(PasswordNetworkDataSource()) }

    @JvmStatic
    val accountModel: AccountDataModel<out AccountDataSource> by lazy { AccountDataModel(AccountNetworkDataSource()) }
}
