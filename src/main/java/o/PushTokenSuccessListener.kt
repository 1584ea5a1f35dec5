/*
 * Resumes a suspended coroutine with the token string when the Play services task it listens to
 * succeeds.
 */
package o

import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PushTokenSuccessListener(private val continuation: Continuation<String>) :
    OnSuccessListener<String> {
    override fun onSuccess(token: String) {
        continuation.resume(token)
    }
}
