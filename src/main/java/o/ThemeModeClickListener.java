/*
 * Click listener bound to one ThemeMode; a click on any view it is attached to reports that mode
 * to the owner's onThemeModeClicked.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.theming.ThemeMode;

public final class ThemeModeClickListener implements View.OnClickListener {
    private ConsentAwareFileMigrator owner;
    private ThemeMode mode;

    public ThemeModeClickListener(ConsentAwareFileMigrator owner, ThemeMode mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        owner.onThemeModeClicked(mode);
    }
}
