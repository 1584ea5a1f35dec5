/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the renderer's stored toolbar settings, under the name
 * o/AnnotationCreationToolbar calls (o/EditingToolbar names it ToolbarPositionPreferences.get): the edge a toolbar
 * was last docked at, kept per toolbar id in the app's shared preferences, and the order of the annotation tools last
 * used (the renderer that records it is not rebuilt, so none is recorded).
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;
import android.view.View;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

public final class ToolbarSettings {
    private static ToolbarSettings instance;
    private final SharedPreferences preferences;
    private final List<Pair<AnnotationTool, AnnotationToolVariant>> toolOrder = new ArrayList<>();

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

    /** The annotation tools, last used first (o/AnnotationCreationToolbar picks each group's shown tool by it). */
    public List<Pair<AnnotationTool, AnnotationToolVariant>> getToolOrder() {
        return toolOrder;
    }
}
