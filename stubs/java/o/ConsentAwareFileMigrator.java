/*
 * Stand-in: PSPDFKit's settings mode picker (the PDF renderer, not served) under the name
 * o/ThemeModeClickListener gives it: what a theme button's click tells.
 */
package o;

import com.pspdfkit.configuration.theming.ThemeMode;

public interface ConsentAwareFileMigrator {
    void onThemeModeClicked(ThemeMode mode);
}
