package o

/** An element that a list tells apart by its id (ContextualMenu). */
abstract class IdentifiedElement(override val id: String) : feed.BlockElement(id, null)
