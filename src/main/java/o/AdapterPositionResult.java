package o;

/** What a {@link TaskSource}'s position task yields (declared nowhere in the first commit; nothing reads it). */
public final class AdapterPositionResult {
}
