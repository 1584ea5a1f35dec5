/*
 * Wraps the text field's input connection so that a listener hears each delete key press sent
 * through sendKeyEvent. The wrapper notifies the listener, then passes the event on unchanged.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

class BackspaceEditText(context: Context, private val listener: BackspaceListener?) : BaseEditText(context) {

    // Inflated instances have no listener; the XML attributes are not applied.
    constructor(context: Context, attrs: AttributeSet) : this(context, null)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : this(context, null)

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // The !! throws if the base class returns no connection, since the wrapper needs a target.
        val ic = super.onCreateInputConnection(outAttrs)!!
        return BackspaceInputConnection(ic, listener)
    }

    private class BackspaceInputConnection(target: InputConnection, private val listener: BackspaceListener?)
        : InputConnectionWrapper(target, true) {

        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only key-down counts, so one press notifies once and not again on key-up.
            if (null != event
                    && event.action == KeyEvent.ACTION_DOWN
                    && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // Notify the listener when the delete key is pressed
                listener?.onBackspace()
            }
            // The event is always forwarded, so the listener cannot cancel the delete.
            return super.sendKeyEvent(event)
        }
    }
}
