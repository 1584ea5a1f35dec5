/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) configuration of a document view, as o/DocumentSearchConfig
 * keeps it; the renderer that reads it is not rebuilt, so it carries nothing.
 */
package com.pspdfkit.configuration;

public class PdfConfiguration {
    /** Whether a page may carry more than one bookmark (o/BookmarkController). */
    public boolean isMultipleBookmarksPerPageEnabled() {
        return true;
    }

    private final java.util.List<com.pspdfkit.annotations.AnnotationType> excludedAnnotationTypes = new java.util.ArrayList<>();

    /** The annotation types the document view leaves out (o/SearchResultHandler, through internal.p5): none unless added. */
    private final java.util.List<com.pspdfkit.annotations.AnnotationType> renderedAnnotationTypes =
            new java.util.ArrayList<>(java.util.Arrays.asList(com.pspdfkit.annotations.AnnotationType.values()));

    /** The annotation types drawn on pages and thumbnails (o/ThumbnailGridAdapter): all of them. */
    public java.util.List<com.pspdfkit.annotations.AnnotationType> getRenderedAnnotationTypes() {
        return renderedAnnotationTypes;
    }

    private boolean firstPageAlone = true;

    /** Whether the first page stands alone in two-page spreads (o/ThumbnailGridAdapter). */
    public boolean onBackPressed() {
        return firstPageAlone;
    }

    /** The thumbnail size in dp (o/ThumbnailGridAdapter). */
    public int getThumbnailSize() {
        return 120;
    }

    public java.util.List<com.pspdfkit.annotations.AnnotationType> getExcludedAnnotationTypes() {
        return excludedAnnotationTypes;
    }

    private boolean undoEnabled = true;

    /** Whether annotation edits may be undone (o/AnnotationCreationToolbar, its undo item and history). */
    public boolean ImmLeaksCleaner() {
        return undoEnabled;
    }

    /** Whether undone annotation edits may be redone (o/AnnotationCreationToolbar's redo item). */
    public boolean setContentView() {
        return undoEnabled;
    }

    /** Whether annotation edits may be undone, under the name o/AnnotationEditingToolbar calls. */
    public boolean isUndoEnabled() {
        return ImmLeaksCleaner();
    }

    /** Whether undone annotation edits may be redone, under the name o/AnnotationEditingToolbar calls. */
    public boolean isRedoEnabled() {
        return setContentView();
    }

    /** Whether annotations may be copied and pasted (o/AnnotationEditingToolbar's copy and cut items). */
    public boolean isCopyPasteEnabled() {
        return true;
    }

    private final java.util.EnumSet<com.pspdfkit.configuration.sharing.ShareFeatures> shareFeatures =
            java.util.EnumSet.allOf(com.pspdfkit.configuration.sharing.ShareFeatures.class);

    /** What may be shared (o/AnnotationEditingToolbar's share item): all of it. */
    public java.util.EnumSet<com.pspdfkit.configuration.sharing.ShareFeatures> getEnabledShareFeatures() {
        return shareFeatures;
    }
}
