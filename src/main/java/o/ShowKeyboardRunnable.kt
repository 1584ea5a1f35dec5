/*
 * When run, gets the input method manager from the view's context and asks it to show the soft
 * keyboard for that view with the implicit flag.
 */
package o

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardRunnable(private val view: View) : Runnable {
    override fun run() {
        val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        val inputMethodManager = systemService as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
