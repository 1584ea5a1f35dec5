package o

/** The row types that show only the shared views (title, subtitle, badge, image): the plain row. */
open class DefaultRowInflater : BaseRowInflater()
