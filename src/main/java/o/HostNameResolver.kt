/*
 * Resolves a host name to an address through the platform's InetAddress lookup.
 */
package o

import java.net.InetAddress

class HostNameResolver : Resolver {
  override fun resolve(hostname: String): InetAddress = InetAddress.getByName(hostname)
}
