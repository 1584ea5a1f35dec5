package o;

import android.util.Log;

public final class Datadog {
   private static int minLevel = DebugFlag.enabled?2:5;

   // No-op logging hooks.
   public static void info() {
   }

   public static void infoWithThrowable() {
   }

   public static void warn() {
   }

   public static void warnWithThrowable() {
   }

   public static void debugWithThrowable() {
   }

   public static void verboseWithThrowable() {
   }

   public static void debug() {
   }

   public static void verbose() {
   }

   public static void wtf(String tag, String message) {
      if(minLevel <= 6) {
         Log.wtf(tag, message);
      }

   }

   public static void wtf(String tag, String message, Throwable error) {
      if(minLevel <= 6) {
         Log.wtf(tag, message, error);
      }

   }

   public static void error() {
   }

   // The hooks under the names their callers use: a key that is not tracked (TrackedValues),
   // a step of the shake gesture (ShakeDetector), the Mixpanel hosts resolving to this machine.
   public static void untrackedKey() {
      warn();
   }

   public static void signalFlipStep() {
      debug();
   }

   public static void AudioAttributesImplApi26Parcelizer() {
      warn();
   }

   public static void errorWithThrowable() {
   }
}
