package o

import androidx.concurrent.futures.CallbackToFutureAdapter

/** Declared nowhere in the first commit: where `o.ImageTypeReader`, a future's resolver, leaves the completer it is given. */
class FutureCompleter {
    class Holder {
        @JvmField
        var completer: CallbackToFutureAdapter.Completer<Any?>? = null
    }
}
