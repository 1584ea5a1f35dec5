/*
 * Drives the rebrand screen. start fills the title and subtitle from string keys. submit hides the
 * input, shows progress and disables the buttons, then writes the text through dependencies. On
 * success it stores the text and closes the view; on failure it restores the input and buttons and
 * shows an error toast. MainThreadExecutor runs commands by posting them to its handler.
 */
package o

import android.os.Handler
import app.PresenterDependencies
import internal.TrHelper as StringProvider
import java.util.concurrent.Executor

class RebrandPresenter private constructor(
        private val view: RebrandContract.View,
        private val dependencies: PresenterDependencies
) : RebrandContract.Presenter {
    private val strings: StringProvider = Defaults.stringProvider()

    constructor(view: RebrandContract.View) : this(view, Defaults.presenterDependencies())

    class MainThreadExecutor private constructor() : Executor {

        // Must be set through the public constructor before execute is called.
        lateinit var handler: Handler

        constructor(handler: Handler) : this() {
            this.handler = handler
        }

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    override fun start() {
        view.setTitle(strings.getString("rebranding.rebranding_labels.rebrand_title"))
        view.setSubtitle(strings.getString("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    override fun close() {
        view.closeView()
    }

    override fun submit(text: String, mode: RebrandContract.View.Mode) {
        view.run {
            hideInputText()
            showProgressBar()
            disableButtons()
        }

        dependencies.write(text, object : PresenterDependencies.WriteCallback {
            override fun onSuccess() {
                dependencies.store(text)
                view.closeView()
            }

            override fun onFailure() {
                view.run {
                    hideProgressBar()
                    showInputText()
                    enableButtons()
                    showToastMessage(strings.getString("rebranding.brand_error_text"))
                }
            }
        })
    }
}
