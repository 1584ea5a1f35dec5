/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) listener and source types that app/HinterDrawableSource
 * groups under one type; it reads no member of them.
 */
package app;

interface AnnotationCallbacks {
    interface Listener {
    }
}

interface PageCallbacks {
    interface Listener {
    }
}

interface ViewCallbacks {
    interface Listener {
    }
}

interface DrawableSource {
}

interface RenderSource {
}

interface ErrorSource {
}
