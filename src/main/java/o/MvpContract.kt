package o

/**
 * The view and presenter types the MVP contracts of some screens extend: another name for
 * [BaseContract]'s, whose markers they are.
 */
interface MvpContract {
    interface View : BaseContract.View
    interface Presenter : BaseContract.Presenter
}
