package o

/** A view that is pinned over the list rather than one of its rows: the list's decorations leave it out. */
interface PinnedView
