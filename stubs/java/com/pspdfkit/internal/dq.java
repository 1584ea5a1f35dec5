/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) undo/redo icon under the name o/AnnotationCreationToolbar
 * calls: the undo and redo icons side by side, each dimmed while its action is not possible (b: undo, a: redo).
 */
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class dq extends LayerDrawable {
    private final boolean undoEnabled;
    private final boolean redoEnabled;

    public dq(Context context, boolean undoEnabled, boolean redoEnabled, int undoIconRes, int redoIconRes) {
        super(new Drawable[] {AppCompatResources.getDrawable(context, undoIconRes).mutate(),
                AppCompatResources.getDrawable(context, redoIconRes).mutate()});
        this.undoEnabled = undoEnabled;
        this.redoEnabled = redoEnabled;
        int width = getDrawable(0).getIntrinsicWidth();
        setLayerInset(0, 0, 0, width, 0);
        setLayerInset(1, width, 0, 0, 0);
        b(false);
        a(false);
    }

    /** Whether undo is possible now (only shown as possible where the configuration allows undo). */
    public void b(boolean canUndo) {
        getDrawable(0).setAlpha(undoEnabled && canUndo ? 255 : 96);
        invalidateSelf();
    }

    /** Whether redo is possible now (only shown as possible where the configuration allows redo). */
    public void a(boolean canRedo) {
        getDrawable(1).setAlpha(redoEnabled && canRedo ? 255 : 96);
        invalidateSelf();
    }
}
