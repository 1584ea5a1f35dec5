/*
 * An editable text view that works out which visual layout line belongs to which logical,
 * newline-delimited line number, so wrapped continuation lines repeat the number of the line they
 * continue. The mapping is stored in lineCache during onDraw and is rebuilt only when the layout's
 * line count or textHolder.lineOffset[0] differs from the last rebuild. lineOffset[0] is also the
 * base that numbering counts up from. setText(String) wraps the string in a NumberedText, displays
 * its first part and then restores a selection. EditTextSetup is applied each time the view is
 * attached to a window.
 */
package o;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class NumberedEditText extends BaseEditText
{
    /**
     * Line count and base offset from the last rebuild; a mismatch on either one in onDraw
     * triggers recomputing lineCache.
     */
    private int lastLineCount;
    private int lastVersion;
    private LineNumberCache lineCache;
    private NumberedText textHolder;
    
    /**
     * textHolder stays null until setText(String) runs, and until then onDraw leaves lineCache
     * untouched.
     */
    public NumberedEditText(final Context context, final AttributeSet set) {
        super(context, set);
        this.requestFocus();
        this.lineCache = new LineNumberCache();
    }
    
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
        return super.onKeyDown(keyCode, keyEvent);
    }
    
    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        return super.onKeyUp(keyCode, keyEvent);
    }
    
    @Override
    public boolean onTextContextMenuItem(final int id) {
        return super.onTextContextMenuItem(id);
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        final NumberedText textHolder = this.textHolder;
        if (textHolder != null) {
            if (this.lastLineCount != this.getLineCount() || this.lastVersion != textHolder.lineOffset[0]) {
                this.lastVersion = this.textHolder.lineOffset[0];
                this.lastLineCount = this.getLineCount();
                final LineNumberCache lineCache = this.lineCache;
                // Each logical line start increments the number before it is stored, so with
                // offset 0 the first line gets 1.
                int lineNumber = this.lastVersion;
                final int lineCount = this.lastLineCount;
                final Layout layout = this.getLayout();
                final String text = this.getText().toString();
                final boolean[] endsWithNewline = new boolean[lineCount];
                lineCache.lineStarts = new boolean[lineCount];
                lineCache.lineNumbers = new int[lineCount];
                if (!TextUtils.isEmpty(text)) {
                    for (int line = 0; line < lineCount; line++) {
                        // A visual line ends its logical line only when its last character is
                        // '\n'; a wrapped line ends in the middle of text.
                        endsWithNewline[line] = text.charAt(layout.getLineEnd(line) - 1) == '\n';
                        if (endsWithNewline[line]) {
                            // walk back to the first visual line of this logical line
                            int start;
                            for (start = line - 1; start >= 0 && !endsWithNewline[start]; start--) {}
                            lineCache.lineStarts[start + 1] = true;
                        }
                    }
                    int lastStart;
                    for (lastStart = lineCount - 2; lastStart >= 0 && !endsWithNewline[lastStart]; lastStart--) {}
                    lineCache.lineStarts[lastStart + 1] = true;
                    for (int line = 0; line < lineCache.lineStarts.length; line++) {
                        if (lineCache.lineStarts[line]) {
                            lineNumber++;
                        }
                        lineCache.lineNumbers[line] = lineNumber;
                    }
                }
                else {
                    // Empty text fills only the first entry, with number 1, and does not mark it
                    // as a start.
                    lineCache.lineStarts[0] = false;
                    lineCache.lineNumbers[0] = 1;
                }
            }
        }
        super.onDraw(canvas);
    }
    
    /**
     * A non-null first part replaces the text and collapses the selection to 0. A null part
     * re-sets the current editable text and keeps the current selection.
     */
    public void setText(final String s) {
        this.textHolder = new NumberedText(s);
        final String s2 = this.textHolder.parts.get(0);
        int selectionStart;
        if (s2 != null) {
            selectionStart = 0;
        }
        else {
            selectionStart = this.getSelectionStart();
        }
        int selectionEnd;
        if (s2 == null) {
            selectionEnd = this.getSelectionEnd();
        }
        else {
            selectionEnd = 0;
        }
        CharSequence editableText;
        if (s2 == null) {
            editableText = this.getEditableText();
        }
        else {
            editableText = s2;
        }
        // editableText is a CharSequence, so this calls the inherited setText(CharSequence) rather
        // than recursing.
        this.setText(editableText);
        // A start outside 0..length falls back to 0 for the single-cursor case.
        final boolean b = selectionStart >= 0 && selectionStart <= this.length();
        int n;
        if (b) {
            n = selectionStart;
        }
        else {
            n = 0;
        }
        if (n >= 0 && n <= this.length()) {
            if (selectionEnd != selectionStart) {
                this.setSelection(selectionStart, selectionEnd);
            }
            else {
                this.setSelection(n);
            }
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after super so the view is already attached when setup applies.
        EditTextSetup.apply(this.getContext(), this);
    }
}
