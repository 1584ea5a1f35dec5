package o

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlin.coroutines.coroutineContext

class ImageTypeReader(
	@JvmField var holder: FutureCompleter.Holder? = null
): CallbackToFutureAdapter.Resolver<Any?> {

	override fun attachCompleter(cp: CallbackToFutureAdapter.Completer<Any?>): Any {
		holder!!.completer = cp
		return ""
	}

	companion object {
		// Waits for the next frame of the context's frame clock, going through the
		// context's frame policy when one is installed
		@JvmStatic
		suspend fun <R> awaitFrameWithPolicy(block: (l: Long) -> R): R {
			val currentContext = coroutineContext
			val policy = currentContext[FramePolicy.Key]
			return if (policy == null) {
				FrameClockLookup.frameClockOf(currentContext).withFrame(block)
			} else {
				policy.runOperation {
					FrameClockLookup.frameClockOf(coroutineContext).withFrame(block)
				}
			}
		}

	}
}
