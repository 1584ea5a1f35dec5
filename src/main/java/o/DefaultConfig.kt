package o

/** Shared instance of [BaseConfig]. */
object DefaultConfig : BaseConfig()
