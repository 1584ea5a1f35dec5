/*
 * Immutable value holder for an item's identifiers, descriptive strings, an attribute object and
 * an integer priority. All of them are set once in the constructor with no checks, so null strings
 * are kept as given.
 */
package o;

public final class ItemDescriptor {
    public final String id;

    public final String name;

    public final String description;

    public final String summary;

    /**
     * Holds the same reference the constructor received.
     */
    public final ItemAttributes animations;

    public final String category;

    public final String tag;

    public final String key;

    /**
     * No range is enforced here, so any int, including a negative one, is kept.
     */
    public final int priority;

    /**
     * Creates a new item descriptor
     */
    public ItemDescriptor(final String id,
                          final String name,
                          final String description,
                          final String summary,
                          final ItemAttributes animations,
                          final String category,
                          final String tag,
                          final String key,
                          final int priority) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.summary = summary;
        this.animations = animations;
        this.category = category;
        this.tag = tag;
        this.key = key;
        this.priority = priority;
    }

}
