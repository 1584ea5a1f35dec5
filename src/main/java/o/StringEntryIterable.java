package o;

import java.util.Map;

/**
 * String pairs that can be walked one entry at a time. Written from its one implementor,
 * StringMapEntries (a map's live entries); nothing else names it.
 */
public interface StringEntryIterable extends Iterable<Map.Entry<String, String>> {
}
