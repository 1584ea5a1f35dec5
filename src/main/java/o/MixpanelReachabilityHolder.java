package o;

/** Whether the Mixpanel hosts resolve to this machine (set by {@link MixpanelReachabilityCheck}). */
final class MixpanelReachabilityHolder {
   static volatile boolean reachable;
}
