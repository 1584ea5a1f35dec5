package app

/** Declared nowhere in the first commit: the type of `app/DataComponent`'s data items (no members are read). */
interface DataEntry
