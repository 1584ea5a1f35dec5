/*
 * Resolves two Mixpanel hostnames and sets MixpanelReachabilityHolder.reachable when either one
 * resolves to a loopback or wildcard address, then calls a Datadog method in that case. Any
 * exception, such as a failed lookup, leaves the flag unchanged.
 */
package o;

import java.net.InetAddress;

final class MixpanelReachabilityCheck implements Runnable {

  @Override
  public final void run() {
    try {
      InetAddress apiMixpanelCom = InetAddress.getByName("api.mixpanel.com");
      InetAddress decideMixpanelCom = InetAddress.getByName("decide.mixpanel.com");

      MixpanelReachabilityHolder.reachable = apiMixpanelCom.isLoopbackAddress()
          || apiMixpanelCom.isAnyLocalAddress()
          || decideMixpanelCom.isLoopbackAddress()
          || decideMixpanelCom.isAnyLocalAddress();

      if (MixpanelReachabilityHolder.reachable) {
        Datadog.AudioAttributesImplApi26Parcelizer();
      }
    } catch (Exception e) {
      // Do nothing
    }
  }
}
