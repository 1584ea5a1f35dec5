package o

/** An element that a list tells apart by its id (ContextualMenu). */
abstract class IdentifiedElement(open val id: String)
