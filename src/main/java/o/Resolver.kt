package o

import java.net.InetAddress

/** Declared nowhere in the first commit: what `o/HostNameResolver` implements (a host name's address). */
interface Resolver {
    fun resolve(hostname: String): InetAddress
}
