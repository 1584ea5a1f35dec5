package app

import o.BaseContract

interface AccountContract {

    interface View : BaseContract.View, BaseContract.Screen {
        /**
         * Shows an error dialog.
         *
         * @param title                The error dialog title.
         * @param message              The error dialog message.
         * @param positiveButtonLabel  The positive button label.
         */
        fun showErrorDialog(title: String?, message: String?, positiveButtonLabel: String?)

        /**
         * Opens the account login fragment.
         */
        fun showAccountLoginFragment()
    }

    /**
     * The message may be null.
     */
    interface Callback : BaseContract.Callback {

        fun onMessage(message: String?)

        fun onCompleted()
    }

    /**
     * These four getters return the edges of a rectangle as floats.
     */
    fun getLeft(): Float

    fun getTop(): Float

    fun getRight(): Float

    fun getBottom(): Float
}
