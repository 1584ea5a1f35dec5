package o;

/** Declared nowhere in the first commit: what an o/JsonSerializer turns into JSON. */
public interface SerializableItem {
}
