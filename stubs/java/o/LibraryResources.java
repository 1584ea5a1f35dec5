/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) own resource class under the name its
 * copies give it: only the styleable entries that o/IconLabelView, o/EditingToolbar and o/AnnotationEditingToolbar
 * read, pointed at the app's declare-styleables IconLabelView (res/values/attrs_views.xml), DocumentEditingToolbar
 * and AnnotationEditingToolbar (res/values/attrs_pdf.xml).
 */
package o;

import com.reckitt.eventapp.R;

public final class LibraryResources {
    private LibraryResources() {
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] iconLabelAttrs = R.styleable.IconLabelView;
        public static final int iconLabelActivated = R.styleable.IconLabelView_ilvActivated;
        public static final int iconLabelIcon = R.styleable.IconLabelView_ilvIcon;
        public static final int iconLabelTint = R.styleable.IconLabelView_ilvTint;
        public static final int iconLabelText = R.styleable.IconLabelView_ilvText;

        public static final int[] DocumentEditingToolbar = R.styleable.DocumentEditingToolbar;
        public static final int DocumentEditingToolbar_doneIcon = R.styleable.DocumentEditingToolbar_pspdf__doneIcon;
        public static final int DocumentEditingToolbar_duplicateIcon = R.styleable.DocumentEditingToolbar_pspdf__duplicateIcon;
        public static final int DocumentEditingToolbar_exportIcon = R.styleable.DocumentEditingToolbar_pspdf__exportIcon;
        public static final int DocumentEditingToolbar_iconColor = R.styleable.DocumentEditingToolbar_pspdf__iconColor;
        public static final int DocumentEditingToolbar_iconColorActivated =
                R.styleable.DocumentEditingToolbar_pspdf__iconColorActivated;
        public static final int DocumentEditingToolbar_importIcon = R.styleable.DocumentEditingToolbar_pspdf__importIcon;
        public static final int DocumentEditingToolbar_moreIcon = R.styleable.DocumentEditingToolbar_pspdf__moreIcon;
        public static final int DocumentEditingToolbar_redoIcon = R.styleable.DocumentEditingToolbar_pspdf__redoIcon;
        public static final int DocumentEditingToolbar_removeIcon = R.styleable.DocumentEditingToolbar_pspdf__removeIcon;
        public static final int DocumentEditingToolbar_rotateIcon = R.styleable.DocumentEditingToolbar_pspdf__rotateIcon;
        public static final int DocumentEditingToolbar_undoIcon = R.styleable.DocumentEditingToolbar_pspdf__undoIcon;

        public static final int[] annotationEditingToolbar = R.styleable.AnnotationEditingToolbar;
    }
}
