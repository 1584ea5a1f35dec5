/*
 * Stand-in: the PDF renderer's (PSPDFKit, not served) open document, under the name o/DocumentCaster
 * casts to, with its native document (`i()`) that o/CheckpointSaver saves a checkpoint of. The
 * stand-in opens no document: its native document keeps nothing. It is also a document source, since
 * o/AnnotationSetupConsumer casts the source it is given to the document (one opened from no file).
 */
package com.pspdfkit.internal;

import android.graphics.RectF;

import com.pspdfkit.internal.jni.NativeDocument;

import java.util.Collections;
import java.util.List;

public class ld extends o.DocumentSource implements o.PdfDocument, o.PageInfoProvider {
    public ld() {
        super(null);
    }

    private final NativeDocument nativeDocument = new NativeDocument();

    public NativeDocument i() {
        return nativeDocument;
    }

    private final java.util.List<o.DocumentSource> documentSources = new java.util.ArrayList<>();

    /** The sources the document was opened from (o/SignatureValidationTask). */
    public java.util.List<o.DocumentSource> getDocumentSources() {
        return documentSources;
    }

    /** The text under the rectangles of a page (o/TextRectsBase); the stand-in's document has none. */
    public List<String> a(int pageIndex, List<RectF> rects, boolean flag) {
        return Collections.emptyList();
    }

    private final dd annotationProvider = new s1();

    /** Its annotation provider (o/HostsSanitizer). */
    public dd c() {
        return annotationProvider;
    }

    /** The texts joined into one. */
    public String a(List<String> texts) {
        return String.join("", texts);
    }

    /** No document is opened, so it has no pages (o/BookmarkController reads its bookmarks). */
    @Override
    public int getPageCount() {
        return 0;
    }

    /** The edge the document is bound on (o/ThumbnailGridAdapter): none is known. */
    public com.pspdfkit.document.PageBinding getPageBinding() {
        return com.pspdfkit.document.PageBinding.UNKNOWN;
    }

    /** A page's size in PDF points (o/ThumbnailGridAdapter): no page is opened, so each reads as US Letter. */
    public com.pspdfkit.utils.Size getPageSize(int pageIndex) {
        return new com.pspdfkit.utils.Size(612f, 792f);
    }

    private final o.BookmarkProvider bookmarkProvider = new o.BookmarkProvider();

    @Override
    public o.BookmarkProvider getBookmarkProvider() {
        return bookmarkProvider;
    }

    private final Forms forms = new Forms();

    /** Its forms (o/SearchResultHandler): the form element of each widget annotation; the stand-in's document has none. */
    public Forms e() {
        return forms;
    }

    public static final class Forms {
        private final java.util.Map<o.FormWidget, o.FormElement> elements = new java.util.HashMap<>();

        public o.FormElement getFormElement(o.FormWidget widget) {
            return elements.get(widget);
        }
    }

    private final java.util.EnumSet<com.pspdfkit.document.DocumentPermissions> permissions =
            java.util.EnumSet.allOf(com.pspdfkit.document.DocumentPermissions.class);

    /** What the document permits (o/AnnotationEditingToolbar asks for extraction): the stand-in's documents permit it. */
    public java.util.EnumSet<com.pspdfkit.document.DocumentPermissions> getPermissions() {
        return permissions;
    }
}
