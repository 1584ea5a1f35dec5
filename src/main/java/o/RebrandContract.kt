package o

/**
 * The rebrand dialog (declared nowhere in the first commit; written from [RebrandPresenter], its one
 * caller): the view shows a title, a subtitle and the brand input, locks while the brand is checked.
 */
interface RebrandContract {
    interface View {
        /** How the entered text is read; the presenter hands it on unchanged. */
        enum class Mode { BRAND }

        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun closeView()
        fun hideInputText()
        fun showInputText()
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()
        fun showToastMessage(message: String)
    }

    interface Presenter {
        fun start()
        fun close()
        fun submit(text: String, mode: View.Mode)
    }
}
