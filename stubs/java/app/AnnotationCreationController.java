/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): the annotation creation controller, as app/OverlayTextPreviewView
 * reads it: the fragment it works on and the current settings (overlay text, colours, size, font).\n * The fields are the settings; a change is told through the annotation manager.
 */
package app;

import android.graphics.Color;
import android.graphics.Typeface;

import com.pspdfkit.ui.PdfFragment;

public class AnnotationCreationController {
    private final PdfFragment fragment;
    private final CreationModeSettings annotationManager = new CreationModeSettings();
    public String overlayText = "";
    public boolean repeatOverlayText;
    public int color = Color.BLACK;
    public float alpha = 1f;
    public float textSize = 12f;
    public int fillColor = Color.TRANSPARENT;
    public FontEntry font = new FontEntry("sans-serif", Typeface.DEFAULT);

    public AnnotationCreationController(PdfFragment fragment) {
        this.fragment = fragment;
    }

    public PdfFragment getFragment() {
        return fragment;
    }

    public CreationModeSettings getAnnotationManager() {
        return annotationManager;
    }

    public String getOverlayText() {
        return overlayText;
    }

    public boolean getRepeatOverlayText() {
        return repeatOverlayText;
    }

    public int getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getFillColor() {
        return fillColor;
    }

    public FontEntry getFont() {
        return font;
    }
}
