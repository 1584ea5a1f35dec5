package o

import java.net.InetAddress
import java.net.UnknownHostException

/**
 * A simple host resolver
 */
fun interface HostResolver {
    /**
     * Get an InetAddress for the supplied host
     */
    @Throws(UnknownHostException::class)
    fun resolve(host: String): InetAddress?
}
