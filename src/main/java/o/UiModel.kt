package o

/** The UI side of a `Mapper`; its callers use no member of it. */
interface UiModel
