/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) own resource class under the name its
 * copies give it: only the styleable entries that o/IconLabelView reads, pointed at the app's
 * declare-styleable IconLabelView (res/values/attrs_s11_views.xml).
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
    }
}
