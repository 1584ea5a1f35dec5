/*
 * Suspends a coroutine until a Lifecycle sends onCreate to a temporary observer, then detaches
 * that observer. The companion function does the waiting, and it never reads or writes the
 * instance fields counter, slots and flags.
 */
package o

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

public class LifecycleAwait {
    @JvmField
    public var counter: Int = 0
    @JvmField
    public var slots: Array<Any?> = arrayOfNulls(4)
    @JvmField
    public var flags: IntArray = IntArray(4)

    public companion object {
        /** Suspends until the observer gets onCreate; the observer is removed again in every case. */
        @JvmStatic
        public suspend fun awaitLifecycleEvent(lifecycle: Lifecycle) {
            // Declared outside the suspend block so the finally clause can reach it; it stays null
            // if the block never assigns it.
            var observer: DefaultLifecycleObserver? = null
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    observer = object :
                        DefaultLifecycleObserver {
                        override fun onCreate(owner: LifecycleOwner) {
                            // Resuming ends the wait and moves control on to the finally clause.
                            // Because addObserver brings a new observer up to the current state, a
                            // lifecycle that is already created calls this during registration.
                            cont.resume(Unit)
                        }

                        // Only onCreate ends the wait; the other callbacks deliberately do
                        // nothing.
                        override fun onStart(owner: LifecycleOwner) {

                        }

                        override fun onResume(owner: LifecycleOwner) {

                        }

                        override fun onPause(owner: LifecycleOwner) {

                        }

                        override fun onStop(owner: LifecycleOwner) {

                        }

                        override fun onDestroy(owner: LifecycleOwner) {

                        }
                    }
                    // The coroutine stays suspended from here until onCreate resumes it.
                    lifecycle.addObserver(observer!!)
                }
            } finally {
                // This runs after a normal resume, a cancellation or an exception alike.
                observer?.let { lifecycle.removeObserver(it) }
            }
        }
    }
}
