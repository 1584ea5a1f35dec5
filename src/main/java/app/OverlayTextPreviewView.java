/*
 * Inspector row that previews overlay text in a TextView styled from an
 * AnnotationCreationController: text, color, alpha, size, fill color and font. bindController
 * fills the matrix from the controller's fragment, renders once, and subscribes to
 * creation-setting changes, each of which re-renders. unbindController removes that subscription.
 * updateText may repeat the text so the preview area is filled.
 */
package app;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.qq;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class OverlayTextPreviewView extends FrameLayout implements InspectorItemView, CreationModeSettings.ChangeListener {
    /**
     * Supplies every preview value. Its annotation manager holds this view's change-listener
     * registration.
     */
    private final AnnotationCreationController controller;
    /**
     * Filled by qk.a in bindController, then used by wp.a to derive the pixel text size.
     */
    private final Matrix matrix = new Matrix();
    private final TextView textView;

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final int getPropertyInspectorMinHeight() {
        return 0;
    }

    @Override
    public final int getPropertyInspectorMaxHeight() {
        return 0;
    }

    /**
     * Returns the last measured height, which is 0 before the first measure.
     */
    @Override
    public final int getSuggestedHeight() {
        return getMeasuredHeight();
    }

    /**
     * Ignores inspectorController and uses the one given to the constructor. The matrix is filled
     * before updateText so the text size uses it.
     */
    @Override
    public final void bindController(InspectorController inspectorController) {
        qk.a(this.controller.getFragment(), this.matrix);
        updateText();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }

    @Override
    public final void onAnnotationCreationModeSettingsChange(AnnotationCreationController creationController) {
        updateText();
    }

    /**
     * Padding and the fixed text height come from the theme. The TextView fills the width, so the
     * repeat count in updateText follows this view's width.
     */
    public OverlayTextPreviewView(Context context, AnnotationCreationController creationController) {
        super(context);
        ik.a(creationController, "annotationCreationController");
        this.controller = creationController;
        pk theme = pk.a(context);
        int horizontalPadding = theme.b();
        int verticalPadding = theme.g();
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        this.textView.setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setTypeface(((FontEntry) uf.t().a().write()).typeface);
        this.textView.setHeight(theme.d());
        addView(this.textView, -1, -2);
        qq.a(this, () -> updateText());
    }

    private void updateText() {
        // The isEmpty check also protects the loop below, since appending an empty string would
        // never make it longer.
        if (!this.controller.getRepeatOverlayText() || TextUtils.isEmpty(this.controller.getOverlayText())) {
            this.textView.setText(this.controller.getOverlayText());
        } else {
            // Repeat the text until it fills the preview several times over.
            StringBuilder sb = new StringBuilder();
            // Example: width 300 px, height 60 px and text size 30 px give 10 × 2 × 5 = 100. A
            // 7-character text is then appended 15 times, to 105 characters. Before layout the
            // width is 0, so the target is 0 and the text is appended once.
            float width = ((float) this.textView.getWidth()) / this.textView.getTextSize();
            int height = (int) ((width * (((float) this.textView.getHeight()) / this.textView.getTextSize())) * 5.0f);
            while (sb.length() <= height) {
                sb.append(this.controller.getOverlayText());
            }
            this.textView.setText(sb.toString());
        }
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        // Unit 0 is pixels, so the value from wp.a is applied as is.
        this.textView.setTextSize(0, wp.a(this.controller.getTextSize(), this.matrix));
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }
}
