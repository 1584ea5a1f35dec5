/*
 * Posts an invitation token to the API with a key read at call time, and wraps the outcome in a
 * NetworkResult. A 2xx reply becomes Success and any other status becomes Error with the error
 * body text and status code. A thrown Exception becomes Error with no code, while cancellation is
 * rethrown.
 */
package o

import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import app.ApiRepository

internal class InvitationTokenCall(
    private val token: String,
    private val repository: ApiRepository
) {
    suspend fun execute(): NetworkResult<InvitationResponse> {
        return try {
            // The key comes from a reflectively loaded class; a wrapped failure is rethrown as its cause.
            val key = try {
                (ClassResolver.resolveRefValue(
                    KeyEvent.normalizeMetaState(0),
                    TextUtils.lastIndexOf("", '0', 0) + 33,
                    (5466 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                ) as Class<*>).getMethod("read").invoke(null) as String
            } catch (e: Throwable) {
                // A ClassCastException from the String cast has no cause and is rethrown itself. A
                // cause that is an Error rather than an Exception gets past the outer catch and
                // leaves execute.
                throw e.cause ?: e
            }

            val body = mapOf("invitationToken" to token)
            val response = repository.api.invitationToken(key, body)

            if (response.isSuccessful) {
                // A null success body throws and becomes an Error.
                NetworkResult.Success(response.body()!!)
            } else {
                NetworkResult.Error(
                    IOException(response.errorBody()?.string()),
                    response.raw().code
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }
}
