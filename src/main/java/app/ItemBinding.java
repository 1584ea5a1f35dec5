/*
 * Bundles six strings and an ItemHolder in public final fields assigned once by the constructor.
 * The constructor stores each argument as given, null included, with no checks.
 */
package app;

public final class ItemBinding {
    public final String key;
    public final String value;
    public final String tag;
    public final String prefix;
    public final String suffix;
    public final String extra;
    public final ItemHolder holder;

    public ItemBinding(String key, String value, String tag, String prefix, String suffix, String extra, ItemHolder holder) {
        this.key = key;
        this.value = value;
        this.tag = tag;
        this.prefix = prefix;
        this.suffix = suffix;
        this.extra = extra;
        this.holder = holder;
    }
}
