/*
 * Stand-in for the PDF renderer's (PSPDFKit, not served) licensed features, as uf.j() gives them: the stand-in is
 * licensed for none.
 */
package com.pspdfkit.internal;

public final class i9 {
    public boolean i() {
        return false;
    }

    /** Editing free text in the note editor (o/AnnotationEditorController): not licensed. */
    public boolean b(com.pspdfkit.configuration.PdfConfiguration configuration) {
        return false;
    }

    /** The annotations component (o/OverlayViewProvider): not licensed. */
    public boolean a() {
        return false;
    }

    /** Searching a document's annotations (o/DocumentSearchSource): not licensed. */
    public boolean b(ld document) {
        return false;
    }

    /**
     * Whether annotations of the type may be made under the configuration (o/AnnotationCreationToolbar's tools):
     * the annotations component is not licensed, so none may.
     */
    public boolean a(com.pspdfkit.configuration.PdfConfiguration configuration,
            com.pspdfkit.annotations.AnnotationType type) {
        return a();
    }

    /** Whether the tool may be used under the configuration (o/AnnotationCreationToolbar): as above, none may. */
    public boolean a(com.pspdfkit.configuration.PdfConfiguration configuration,
            com.pspdfkit.ui.special_mode.controller.AnnotationTool tool) {
        return a();
    }

    /** Digital signatures (o/HostsSanitizer): not licensed. */
    public boolean f() {
        return false;
    }

    /** Digital signature validation (o/AnnotationEditingToolbar): not licensed. */
    public boolean d() {
        return false;
    }

    /** Electronic signatures (o/AnnotationEditingToolbar): not licensed. */
    public boolean s() {
        return false;
    }
}
