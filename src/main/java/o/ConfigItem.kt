package o

/** An item of a `ViewConfig`'s list; its callers use no member of it. */
class ConfigItem
