/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's stored toolbar settings, under the name
 * o/AnnotationCreationToolbar calls (o/EditingToolbar names it ToolbarPositionPreferences.get): the edge a toolbar
 * was last docked at, kept per toolbar id in the app's shared preferences.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

public final class ToolbarSettings {
    private static ToolbarSettings instance;
    private final SharedPreferences preferences;

    private ToolbarSettings(Context context) {
        preferences = context.getSharedPreferences("pspdf__toolbar_settings", Context.MODE_PRIVATE);
    }

    public static synchronized ToolbarSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ToolbarSettings(context.getApplicationContext());
        }
        return instance;
    }

    /** The edge stored for the toolbar, or the given one when none is stored. */
    public ToolbarCoordinatorLayout.LayoutParams.Position getPosition(View toolbar,
            ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition) {
        String stored = preferences.getString("position_" + toolbar.getId(), null);
        return stored == null ? defaultPosition : ToolbarCoordinatorLayout.LayoutParams.Position.valueOf(stored);
    }
}
