package common

import android.content.Context
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A text field of a note: the delete key with the cursor at the field's start runs [onDeleteAtStart] (the note removes its last image). */
class NoteEditText(context: Context?, private val onDeleteAtStart: () -> Unit) : AppCompatEditText(context!!) {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && selectionStart == 0 && selectionEnd == 0) {
            onDeleteAtStart()
        }
        return super.onKeyDown(keyCode, event)
    }
}
