/*
 * Stand-in for PSPDFKit's new-page dialog (the PDF renderer, not served), under the names
 * o/PageTabClickListener reads: the dialog's pager of page patterns, and a tab of it
 * (`IconCompatParcelizer`) that knows its dialog (`this$0`). It offers no patterns. Its callback
 * (`AudioAttributesCompatParcelizer`, as o/PageDialogCallback implements it) is told of a cancel or of the new page.
 */
package com.pspdfkit.document.editor.page;

import androidx.viewpager.widget.ViewPager;

public class NewPageDialog {
    public ViewPager patternsViewPager;

    public interface AudioAttributesCompatParcelizer {
        void IconCompatParcelizer();

        void RemoteActionCompatParcelizer(o.NewPage newPage);
    }

    public static class IconCompatParcelizer {
        public NewPageDialog this$0;
    }
}
