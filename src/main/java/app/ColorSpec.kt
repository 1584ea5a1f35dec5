package app

/**
 * Declared nowhere in the first commit: what FrozenFrameSource.colorSpec and style give (a colour,
 * a text style of the theme). Nothing implements the source or reads these, so they hold nothing.
 */
class ColorSpec

/** See ColorSpec. */
class StyleSpec
