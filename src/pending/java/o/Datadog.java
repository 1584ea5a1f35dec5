package o;

import android.util.Log;

public final class Datadog {
   private static int minLevel = RecyclableBufferedInputStream$InvalidMarkException.RemoteActionCompatParcelizer?2:5;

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

   public static void errorWithThrowable() {
   }
}
