/*
 * Holds one component for the whole process; its account login repository is built over a network
 * data source on first request and reused afterwards.
 */
package common

import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource

/** The app's component that the activation screens take their repositories from. */
class AppComponentHolder private constructor() {
    class Component {
        /**
         * Kotlin's lazy is synchronized by default, so simultaneous first calls still build a
         * single repository.
         */
        private val accountLogin: AccountDataModel<AccountDataSource> by lazy { AccountDataModel(AccountNetworkDataSource()) }

        fun accountLoginRepository(): AccountDataModel<AccountDataSource> = accountLogin
    }

    companion object {
        private val component = Component()

        @JvmStatic
        fun component(): Component = component
    }
}
