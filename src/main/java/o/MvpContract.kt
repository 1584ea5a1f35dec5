package o

/**
 * The view and presenter types the MVP contracts of some screens extend. Its callers only extend
 * them (they call no member through them), so each is a marker.
 */
interface MvpContract {
    interface View
    interface Presenter
}
