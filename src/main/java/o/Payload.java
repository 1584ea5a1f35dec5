package o;

/** What a {@link PayloadListener} is handed. */
public interface Payload {
}
