package o;

/** The debug flag that sets {@link Datadog}'s lowest log level (verbose when set, else warnings). */
public final class DebugFlag {
   public static boolean enabled;
}
