package o;

/** What a {@link TaskSource} creates for its upstream values (declared nowhere in the first commit; nothing calls it). */
public interface PeriodSink<T> {
}
