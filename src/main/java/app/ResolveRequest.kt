/*
 * Builds a path from the event's nodeUrl and eid by calling, through reflection, a static method
 * on the class that ClassResolver.resolveClass returns. It then fetches that path with empty data
 * and headers and wraps the response in a NetworkResult.
 */
package app

import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.resolveRequest(event: PrireRoEvent): NetworkResult<*> {
    return try {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        // The path is built by a static method of a class that is resolved at runtime
        val path: String = try {
            // nodeUrl fills the first String parameter and eid the second, so swapping these
            // indices swaps the arguments.
            val args = arrayOfNulls<Any>(2)
            args[1] = eid
            args[0] = nodeUrl
            val resolveSize = View.resolveSize(0, 0)
            val scrollFriction = ViewConfiguration.getScrollFriction()
            (ClassResolver.resolveClass(
                resolveSize,
                33 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                (5466 - Gravity.getAbsoluteGravity(0, 0)).toChar()
            ) as Class<*>)
                .getMethod("AudioAttributesImplBaseParcelizer", String::class.java, String::class.java)
                .invoke(null, *args) as String
        } catch (throwable: Throwable) {
            // invoke wraps the called method's own exception in InvocationTargetException, so its
            // cause is rethrown here. An Error thrown at this point is not caught by the outer
            // handlers and reaches the caller.
            throw throwable.cause ?: throwable
        }
        val data = mapOf<String, Any>()
        val headers = mapOf<String, Any>()
        val response = api.fetch(path, data, headers)

        if (response.isSuccessful) {
            NetworkResult.Success(response.body()!!)
        } else {
            NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code)
        }
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        NetworkResult.Error(exception)
    }
}
