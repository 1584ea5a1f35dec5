/*
 * Declares a view-presenter pair: the presenter gets lifecycle calls and text input, and drives
 * the view's title, progress bar, input field and buttons; setPresenter attaches one.
 */
package o

internal interface Contract : BaseContract {

    interface View {
        fun showToastMessage(message: String)
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun disableButtons()
        fun enableButtons()
        fun showProgressBar()
        fun hideProgressBar()
        fun hideInputText()
        fun showInputText()
        fun closeView()

        /**
         * Marker type with no members that onInput receives with the text.
         */
        interface Callback
    }

    interface Presenter {
        fun onViewCreated()
        fun onInput(text: String, callback: View.Callback)
        fun onDestroy()
    }

    fun setPresenter(presenter: Presenter)

}
