package o

/** An entry of DragSession's `sessions` list; its callers use no member of it. (s11c-events) */
interface ScrollDragSession<T>
