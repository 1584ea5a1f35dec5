package o

import okhttp3.Call
import okhttp3.HttpUrl

/**
 * A mapper of data of type T to the [HttpUrl] that [callFactory] fetches (declared nowhere in the first
 * commit; written from UriHttpMapper, its one subclass): which data it takes, the data's cache key, its url.
 */
abstract class CallFactoryMapper<T : Any>(protected val callFactory: Call.Factory) {
    abstract fun handles(data: T): Boolean

    abstract fun key(data: T): String?

    abstract fun map(data: T): HttpUrl
}
