package shared

/** A view that wraps one card: the theme styles its first child instead of the wrapper. */
interface CardContainer
