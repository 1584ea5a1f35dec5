package o

/**
 * Base of the screens' MVP contracts. Its callers only extend these types (they call no member
 * through them), so each is a marker.
 */
interface BaseContract {
    interface View
    interface Screen
    interface Presenter
    interface Callback
    interface Listener
}
