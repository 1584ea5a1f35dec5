/*
 * Bridges a Play services task failure into a suspended coroutine by resuming it with an
 * IllegalArgumentException, which discards the original exception.
 */
package o

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class PushTokenFailureListener(
    private val continuation: Continuation<String>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(
            IllegalArgumentException(
                "Impossible to retrieve fcm token"
            )
        )
    }
}
