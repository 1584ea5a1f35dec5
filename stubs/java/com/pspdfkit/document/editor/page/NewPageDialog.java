/*
 * Stand-in for PSPDFKit's new-page dialog (the PDF renderer, not served), with what
 * o/PageTabClickListener reads: the dialog's pager of page patterns, and a tab of it
 * that knows its dialog (`this$0`). It offers no patterns. Its callback
 * (as o/PageDialogCallback implements it) is told of a cancel or of the new page.
 */
package com.pspdfkit.document.editor.page;

import androidx.viewpager.widget.ViewPager;

public class NewPageDialog {
    public ViewPager patternsViewPager;

    public interface Callback {
        void onDialogCancelled();

        void onNewPageReady(o.NewPage newPage);
    }

    public static class PatternTab {
        public NewPageDialog this$0;
    }
}
