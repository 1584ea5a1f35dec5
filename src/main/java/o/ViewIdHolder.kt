package o

/** Declared nowhere in the first commit: what `o/ViewIdHolderFactory` makes, one new holder a call (no members are read). */
class ViewIdHolder
