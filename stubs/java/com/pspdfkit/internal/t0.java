/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): under its obfuscated name, what builds the inspector views of an
 * annotation tool (o/AnnotationInspectorController); the renderer's property views are not rebuilt, so
 * a tool has none.
 */
package com.pspdfkit.internal;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.List;

import o.CreationModeController;
import o.InspectorView;

public final class t0 {
    private final CreationModeController controller;

    public t0(CreationModeController controller) {
        this.controller = controller;
    }

    public List<InspectorView> a(AnnotationTool tool, AnnotationToolVariant variant) {
        return new ArrayList<>();
    }

    public boolean b(AnnotationTool tool, AnnotationToolVariant variant) {
        return !a(tool, variant).isEmpty();
    }
}
