package o;

/**
 * One span of the list a {@link SpanProvider} gives (declared nowhere in the first commit; written
 * from SpanProvider, which names no member of it).
 */
public class SpanInfo {
}
