/*
 * Stand-in: the Datadog trace library's header propagation (not served), under the names o/TraceHeaderCodec gives
 * its parts: the codec's injector/extractor interfaces and its value coding, the context it injects, the carrier
 * and headers it writes and reads, and the contexts an extraction yields. Values are URL-coded in UTF-8.
 */
package o

import java.math.BigInteger
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean

object Codec {
    interface PropagationInjector {
        fun inject(propagationContext: PropagationContext, header: Carrier)
    }

    interface PropagationExtractor {
        fun extract(header: Headers): ExtractedContext?
    }

    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")

    @JvmStatic
    fun decode(value: String): String = URLDecoder.decode(value, "UTF-8")

    @JvmStatic
    fun parseBigInteger(value: String, radix: Int): BigInteger = BigInteger(value, radix)
}

/** A span's ids and baggage, as they are sent on. */
interface PropagationContext {
    val traceId: BigInteger
    val spanId: BigInteger
    val parentId: BigInteger
    val baggage: Map<String, String>
}

/** Where injected headers are written. */
fun interface Carrier {
    fun put(key: String, value: String)
}

/** The headers of a request, read as name/value pairs. */
interface Headers : Iterable<Map.Entry<String, String?>>

/** What an extraction finds: the origin and the tags taken from configured headers. */
open class ExtractedContext(val origin: String?, val tags: Map<String, String>)

/** Tags with no trace context. */
class BaggageContext(origin: String?, tags: Map<String, String>) : ExtractedContext(origin, tags)

/** A trace context read from the headers; [remote] tells it came from another process. */
class PropagationContextImpl(
    val traceId: BigInteger,
    val spanId: BigInteger,
    val samplingPriority: Int,
    origin: String?,
    val baggage: Map<String, String>,
    tags: Map<String, String>
) : ExtractedContext(origin, tags) {
    val remote = AtomicBoolean(false)
}

/** The codec's helper, which o/TraceHeaderCodec makes; nothing reads a member of it. */
class Helper
