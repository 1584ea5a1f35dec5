package app;

/** Declared nowhere in the first commit: what an app/ItemParser builds from a JSON object. */
public interface ParsedItem {
}
