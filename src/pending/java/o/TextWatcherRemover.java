/*
 * A Runnable that detaches a holder's text watcher from an EditText; the holder's field is read
 * only when run executes.
 */
package o;

import android.widget.EditText;

final class TextWatcherRemover implements Runnable {
    private EditText editText;
    private TextWatcherHolder leftGlow;

    TextWatcherRemover(TextWatcherHolder leftGlow, EditText editText) {
        this.leftGlow = leftGlow;
        this.editText = editText;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.editText.removeTextChangedListener(this.leftGlow.textWatcher);
    }
}
