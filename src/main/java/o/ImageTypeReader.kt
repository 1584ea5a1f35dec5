package o

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.ui.platform.InfiniteAnimationPolicy as FramePolicy
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.ApiRepository
import app.Injection
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource
import kotlin.coroutines.coroutineContext

/**
 * Keeps the completer it is attached to in its holder; its companion holds the lazily created, shared activation,
 * password and account data models.
 */
class ImageTypeReader(
	@JvmField var holder: FutureCompleter.Holder? = null
): CallbackToFutureAdapter.Resolver<Any?> {

	override fun attachCompleter(cp: CallbackToFutureAdapter.Completer<Any?>): Any {
		holder!!.completer = cp
		return ""
	}

	/** The app's API repository, through which the hidden-string loaders (`ReflectiveDataLoader`, `ReflectiveStringLoader`) post. */
	fun networkClient(): ApiRepository = Injection.apiRepository()

	companion object {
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

		// Waits for the next frame of the context's frame clock, going through the
		// context's frame policy when one is installed
		@OptIn(ExperimentalComposeApi::class)
		@JvmStatic
		suspend fun <R> awaitFrameWithPolicy(block: (l: Long) -> R): R {
			val currentContext = coroutineContext
			val policy = currentContext[FramePolicy.Key]
			return if (policy == null) {
				currentContext.monotonicFrameClock.withFrameNanos(block)
			} else {
				policy.onInfiniteOperation {
					coroutineContext.monotonicFrameClock.withFrameNanos(block)
				}
			}
		}

	}
}
