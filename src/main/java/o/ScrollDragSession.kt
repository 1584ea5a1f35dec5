package o

/** An entry of DragSession's `sessions` list; its callers use no member of it. */
interface ScrollDragSession<T>
