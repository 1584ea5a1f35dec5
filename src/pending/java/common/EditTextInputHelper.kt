/*
 * Adapts an EditText to a wrapper's helper, which controls the enabled state and decorates key
 * listeners and input connections. applyAttributes reads an enabled flag from styled attributes
 * and forwards it to the helper.
 */
package common

import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

internal class EditTextInputHelper(
    private val editText: EditText
) {

    private val wrapper = EditTextWrapper(editText)

    fun applyAttributes(
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        val a = editText.context.obtainStyledAttributes(
            attrs,
            R.styleable.EditTextHelper,
            defStyleAttr,
            0
        )
        // The flag defaults to true when the attribute is absent, and the TypedArray is recycled
        // in finally even if reading throws.
        val enabled = try {
            if (a.hasValue(R.styleable.EditTextHelper_enabled)) {
                a.getBoolean(R.styleable.EditTextHelper_enabled, true)
            } else true
        } finally {
            a.recycle()
        }
        applyEnabled(enabled)
    }

    /**
     * A null listener also counts as accepted, since null is not a NumberKeyListener.
     */
    fun acceptsKeyListener(listener: KeyListener?): Boolean = listener !is NumberKeyListener

    fun applyEnabled(enabled: Boolean) = wrapper.helper.setEnabled(enabled)

    val isKeyListenerEnabled get() = wrapper.helper.isEnabled()

    /**
     * NumberKeyListeners are returned unchanged, and every other listener, including null, goes to
     * the helper.
     */
    fun wrapKeyListener(listener: KeyListener?): KeyListener? =
        if (acceptsKeyListener(listener)) wrapper.helper.getKeyListener(listener) else listener

    /**
     * A null connection returns null without calling the helper.
     */
    fun createInputConnection(connection: InputConnection?, outAttrs: EditorInfo?): InputConnection? =
        connection?.let { wrapper.helper.onCreateInputConnection(it, outAttrs) }
}
