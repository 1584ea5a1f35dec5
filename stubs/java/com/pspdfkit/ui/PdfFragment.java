package com.pspdfkit.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import o.BaseAction;
import o.GoToAction;
import o.PageAnnotation;

/**
 * Stand-in for PSPDFKit's PdfFragment (the PDF renderer; no registry serves it): the fragment a
 * document is shown in. It keeps the document's URI, the page it is on, the selected annotation and
 * the annotations it is given (ShowPdfFragment's annotation sync), and shows nothing: no page is rendered. A go-to action moves to its page.
 */
public class PdfFragment extends Fragment {
    private static final String DOCUMENT_URI = "document_uri";

    public static PdfFragment newInstance(Uri documentUri) {
        PdfFragment fragment = new PdfFragment();
        Bundle args = new Bundle();
        args.putParcelable(DOCUMENT_URI, documentUri);
        fragment.setArguments(args);
        return fragment;
    }

    public Uri getDocumentUri() {
        Bundle args = getArguments();
        return args == null ? null : args.getParcelable(DOCUMENT_URI);
    }

    private int pageIndex;
    private PageAnnotation selectedAnnotation;
    private List<Map<String, Object>> annotations = Collections.emptyList();

    public List<Map<String, Object>> getAnnotations() {
        return annotations;
    }

    public void setAnnotations(List<Map<String, Object>> annotations) {
        this.annotations = annotations;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex, boolean animated) {
        this.pageIndex = pageIndex;
    }

    public PageAnnotation getSelectedAnnotation() {
        return selectedAnnotation;
    }

    public void setSelectedAnnotation(PageAnnotation annotation) {
        selectedAnnotation = annotation;
    }

    public void executeAction(BaseAction action) {
        if (action instanceof GoToAction) {
            setPageIndex(((GoToAction) action).pageIndex, true);
        }
    }

    /** A navigation bracket: nothing is drawn, so there is no redraw to hold back or release. */
    public void beginNavigation() {
    }

    public void endNavigation() {
    }

    private final com.pspdfkit.configuration.PdfConfiguration configuration = new com.pspdfkit.configuration.PdfConfiguration();

    /** The configuration of the document view (o/AnnotationEditorController). */
    public com.pspdfkit.configuration.PdfConfiguration getConfiguration() {
        return configuration;
    }

    /** The open document (o/AnnotationEditorController): the stand-in opens none, so there is none. */
    public com.pspdfkit.internal.ld getDocument() {
        return null;
    }

    private final Internal internal = new Internal();

    /** The renderer's inner side (o/PopupToolbarController): its view coordinator. */
    public Internal getInternal() {
        return internal;
    }

    public static final class Internal {
        private final ViewCoordinator viewCoordinator = new ViewCoordinator();
        private final com.pspdfkit.internal.t5 pasteManager = new com.pspdfkit.internal.t5();

        /** The annotation clipboard (o/AnnotationEditingToolbar's copy and cut). */
        public com.pspdfkit.internal.t5 getPasteManager() {
            return pasteManager;
        }

        public ViewCoordinator getViewCoordinator() {
            return viewCoordinator;
        }
    }

    /** Maps a page's points to the view: no page is laid out here, so a page's matrix is the identity. */
    public static final class ViewCoordinator {
        public void a(int pageIndex, android.graphics.Matrix out) {
            out.reset();
        }
    }

    private final List<o.DocumentListener> documentListeners = new java.util.ArrayList<>();

    /** The listeners of the document's load, save and page events (o/BookmarkController). */
    public void addDocumentListener(o.DocumentListener listener) {
        if (!documentListeners.contains(listener)) documentListeners.add(listener);
    }

    public void removeDocumentListener(o.DocumentListener listener) {
        documentListeners.remove(listener);
    }

    private final o.UndoHistory undoManager = new o.UndoHistory();

    /** The undo history of the document's annotation edits (o/AnnotationCreationToolbar). */
    public o.UndoHistory getUndoManager() {
        return undoManager;
    }

    private final AnnotationConfiguration annotationConfiguration = new AnnotationConfiguration();

    /** Which annotation properties each type supports (o/AnnotationEditingToolbar's note item). */
    public AnnotationConfiguration getAnnotationConfiguration() {
        return annotationConfiguration;
    }

    public static final class AnnotationConfiguration {
        /** A note may be attached to any annotation but a form widget or a link. */
        public boolean isAnnotationPropertySupported(com.pspdfkit.annotations.AnnotationType type,
                com.pspdfkit.annotations.configuration.AnnotationProperty property) {
            return property == com.pspdfkit.annotations.configuration.AnnotationProperty.ANNOTATION_NOTE
                    && type != com.pspdfkit.annotations.AnnotationType.WIDGET
                    && type != com.pspdfkit.annotations.AnnotationType.LINK;
        }
    }
}
