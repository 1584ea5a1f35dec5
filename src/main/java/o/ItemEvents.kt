package o

// Declared nowhere in the first commit: what `o/ItemEventHandler`'s callbacks are handed (no members are read).

class ItemEvent

class AdapterEvent

class PendingResult
