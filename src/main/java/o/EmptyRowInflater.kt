package o

/** An empty row ("emptyrow_nav"): its layout holds no views of its own; bound as the plain row. */
open class EmptyRowInflater : BaseRowInflater()
